/*
 * Holds the fields named after an ARJ archive main header, with no parsing logic of its own.
 * toString lists every field in declaration order. A fresh instance prints zeros for numbers and
 * null for name, comment and extendedHeaderBytes.
 */
package welsara;

import java.util.Arrays;

class MainHeader {

    protected int archiverVersionNumber;
    protected int minVersionToExtract;
    protected int hostOS;
    protected int arjFlags;
    protected int securityVersion;
    protected int fileType;
    protected int reserved;
    protected int dateTimeCreated;
    protected int dateTimeModified;
    /**
     * The only long field; every other numeric field is an int.
     */
    protected long archiveSize;
    protected int securityEnvelopeFilePosition;
    protected int fileSpecPosition;
    protected int securityEnvelopeLength;
    protected int encryptionVersion;
    protected int lastChapter;
    protected int arjProtectionFactor;
    protected int arjFlags2;
    /**
     * When name or comment is unset, StringBuilder.append writes the text null for it.
     */
    protected String name;
    protected String comment;
    /**
     * Starts null, which Arrays.toString prints as null; otherwise the bytes print as signed
     * decimals, e.g. [1, -2].
     */
    protected byte[] extendedHeaderBytes = null;

    @Override
    public String toString() {
        // Produces one line of the form MainHeader [archiverVersionNumber=0,
        // minVersionToExtract=0, ..., extendedHeaderBytes=null] for a default instance.
        StringBuilder builder = new StringBuilder();
        builder.append("MainHeader [archiverVersionNumber=");
        builder.append(archiverVersionNumber);
        builder.append(", minVersionToExtract=");
        builder.append(minVersionToExtract);
        builder.append(", hostOS=");
        builder.append(hostOS);
        builder.append(", arjFlags=");
        builder.append(arjFlags);
        builder.append(", securityVersion=");
        builder.append(securityVersion);
        builder.append(", fileType=");
        builder.append(fileType);
        builder.append(", reserved=");
        builder.append(reserved);
        builder.append(", dateTimeCreated=");
        builder.append(dateTimeCreated);
        builder.append(", dateTimeModified=");
        builder.append(dateTimeModified);
        builder.append(", archiveSize=");
        builder.append(archiveSize);
        builder.append(", securityEnvelopeFilePosition=");
        builder.append(securityEnvelopeFilePosition);
        builder.append(", fileSpecPosition=");
        builder.append(fileSpecPosition);
        builder.append(", securityEnvelopeLength=");
        builder.append(securityEnvelopeLength);
        builder.append(", encryptionVersion=");
        builder.append(encryptionVersion);
        builder.append(", lastChapter=");
        builder.append(lastChapter);
        builder.append(", arjProtectionFactor=");
        builder.append(arjProtectionFactor);
        builder.append(", arjFlags2=");
        builder.append(arjFlags2);
        builder.append(", name=");
        builder.append(name);
        builder.append(", comment=");
        builder.append(comment);
        builder.append(", extendedHeaderBytes=");
        builder.append(Arrays.toString(extendedHeaderBytes));
        builder.append("]");
        return builder.toString();
    }
}
