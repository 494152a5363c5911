/*
 * Holds one punishment record: its kind, the target's identity, the issuer, scope, start and end
 * times and flags, plus a few mutable fields. An end of zero or less marks a permanent record.
 * appliesTo combines identity matching through the shared LikeUtils with the active and expiry
 * checks. Records order by start time, newest first. A second set of accessors exposes the same
 * fields under other names, and several of them read differently named fields.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * compareTo casts its argument, so comparing against anything that is not a Punishment throws
 * ClassCastException.
 */
public final class Punishment implements Comparable{
 private long lastSeen;

 private String reason;

 private String operator;

 private String serverName;

 private boolean silent;
private final  PunishmentKind type;

private final  String targetUuid;

private final  String targetName;
private final  CharSequence details;

private final  String executor;

private final  String origin;

private final  String category;
private final  String key;
private final  long start;
private final  long end;
private final  byte typeCode;

private final  boolean enforced;
private final  boolean global;

private final  boolean active;
 private long lastUpdated;
 /**
  * Every instance shares this matcher; it is built in the static block after the string table is
  * filled.
  */
 protected static final  LikeUtils matcher;
private static String[] strings;

static {
initStrings();
matcher = new LikeUtils((AccessMarker) null);
}

 public final long getLastSeen() {
return this.lastSeen;
}

 public final void setLastSeen( long lastSeen) {
this.lastSeen = lastSeen;
}

 public final String getReason() {
return this.reason;
}

 public final void setReason(@Nullable String reason) {
this.reason = reason;
}

 public final String getOperator() {
return this.operator;
}

 public final void setOperator(@Nullable String operator) {
this.operator = operator;
}

 public final String getServerName() {
return this.serverName;
}

 public final void setServerName(@Nullable String serverName) {
this.serverName = serverName;
}

 public final boolean getSilent() {
return this.silent;
}

 public final void setSilent( boolean silent) {
this.silent = silent;
}

 public int compareStart(@NotNull Punishment punishment) {
long otherStart = punishment.start;
long ownStart = this.start;
// Sorts newest first: with this.start 200 and the other's start 100, otherStart < ownStart gives
// -1, so this record comes first.
return otherStart < ownStart ? -1 : (otherStart == ownStart ? 0 : 1);
}

 @Override
 public int compareTo(Object   other) {
return this.compareStart((Punishment)other);
}

public final String getTypeLabel() {
// Any kind other than BAN, null included, gets the second label.
return this.type == PunishmentKind.BAN ? strings[0] : strings[1];
}

public final long getRemainingTime() {
// Returns the whole span, end minus start, not the time left from now: a start of 1000 and an end
// of 4000 give 3000. A permanent record gives -1.
return this.isPermanent() ? -1L : this.end - this.start;
}

public final boolean matchesServer() {
// True only for a global record whose target name holds a wildcard as LikeUtils judges it;
// appliesTo passes this result into the name match.
return this.global && matcher.hasWildcard(this.targetName);
}

public final boolean isExpiredAt(long time) {
// The end instant itself counts as expired: end 500 and time 500 give true. A permanent record
// never expires.
return this.isTemporary() && time >= this.end;
}

public final boolean isPermanent() {
// Any end of zero or below marks a permanent record, so an end of 0 is never read as a past
// instant.
return this.end <= 0L;
}

public final boolean isTemporary() {
return !this.isPermanent();
}

public final boolean appliesTo(@Nullable String uuid, @Nullable String name,  long time) {
LikeUtils likeUtils = matcher;
// Either the UUID matches exactly or the name matches under LikeUtils; in both cases the record
// must also be active and not expired at time.
return (likeUtils.isEqualNonNull(this.targetUuid, uuid) || likeUtils.matchesLike(this.global, this.targetName, name, this.matchesServer())) && this.active && !this.isExpiredAt(time);
}

public final PunishmentKind getType() {
return this.type;
}

public final String getTargetUuid() {
return this.targetUuid;
}

public final String getTargetName() {
return this.targetName;
}

public final CharSequence getDetails() {
return this.details;
}

public final String getExecutor() {
return this.executor;
}

public final String getOrigin() {
return this.origin;
}

public final String getCategory() {
return this.category;
}

public final String getKey() {
return this.key;
}

public final long getStart() {
return this.start;
}

public final long getEnd() {
return this.end;
}

public final byte getTypeCode() {
return this.typeCode;
}

public final boolean isEnforced() {
return this.enforced;
}

public final boolean isGlobal() {
return this.global;
}

public final boolean isActive() {
return this.active;
}

public final long getLastUpdated() {
return this.lastUpdated;
}

public final void setLastUpdated( long lastUpdated) {
this.lastUpdated = lastUpdated;
}

private Punishment(PunishmentKind type, String targetUuid, String targetName, CharSequence details, String executor, String origin, String category, String key, long start, long end, byte typeCode, boolean enforced, boolean global, boolean active, long lastUpdated) {
super();
this.type = type;
this.targetUuid = targetUuid;
this.targetName = targetName;
this.details = details;
this.executor = executor;
this.origin = origin;
this.category = category;
this.key = key;
this.start = start;
this.end = end;
this.typeCode = typeCode;
this.enforced = enforced;
this.global = global;
this.active = active;
this.lastUpdated = lastUpdated;
}

 @Override
 public  String toString() {
// typeCode is rendered through TypeCodes.name rather than as a raw number; the mutable fields
// other than lastUpdated are left out.
return strings[2] + this.type + strings[3] + this.targetUuid + strings[4] + this.targetName + strings[5] + this.details + strings[6] + this.executor + strings[7] + this.origin + strings[8] + this.category + strings[9] + this.key + strings[10] + this.start + strings[11] + this.end + strings[12] + TypeCodes.name(this.typeCode) + strings[13] + this.enforced + strings[14] + this.global + strings[15] + this.active + strings[16] + this.lastUpdated + strings[17];
}

 @Override
 public  int hashCode() {
PunishmentKind kind = this.type;
// Folds the same fields that equals compares, in the same order, multiplying by 31 at each step; a
// null adds 0 and a boolean adds 1 or 0. lastUpdated is included, so calling setLastUpdated
// changes the hash of a record already held in a hash-based collection.
int typePart = (kind != null ? kind.hashCode() : 0) * 31;
String text = this.targetUuid;
int result = (text != null ? text.hashCode() : 0) + typePart;
result *= 31;
text = this.targetName;
result += (text != null ? text.hashCode() : 0);
result *= 31;
CharSequence detailsValue = this.details;
result += (detailsValue != null ? detailsValue.hashCode() : 0);
result *= 31;
String value = this.executor;
result += (value != null ? value.hashCode() : 0);
result *= 31;
value = this.origin;
result += (value != null ? value.hashCode() : 0);
result *= 31;
value = this.category;
result += (value != null ? value.hashCode() : 0);
result *= 31;
value = this.key;
result += (value != null ? value.hashCode() : 0);
result = result * 31 + Long.hashCode(this.start);
result *= 31;
result += Long.hashCode(this.end);
result *= 31;
result += Byte.hashCode(this.typeCode);
result *= 31;
byte flag;
if(this.enforced) {
flag = 1;
} else {
flag = 0;
}

result += flag;
result *= 31;
if(this.global) {
flag = 1;
} else {
flag = 0;
}

result += flag;
result *= 31;
if(this.active) {
flag = 1;
} else {
flag = 0;
}

result += flag;
result = result * 31 + Long.hashCode(this.lastUpdated);
return result;
}

 @Override
 public boolean equals(@Nullable Object   other) {
if(this != other) {
if(other instanceof Punishment) {
Punishment that = (Punishment)other;
// lastSeen, reason, operator, serverName and silent are not compared, so records that differ only
// in those fields are equal; lastUpdated is compared.
if(ObjectUtils.equal(this.type, that.type) && ObjectUtils.equal(this.targetUuid, that.targetUuid) && ObjectUtils.equal(this.targetName, that.targetName) && ObjectUtils.equal(this.details, that.details) && ObjectUtils.equal(this.executor, that.executor) && ObjectUtils.equal(this.origin, that.origin) && ObjectUtils.equal(this.category, that.category) && ObjectUtils.equal(this.key, that.key) && this.start == that.start && this.end == that.end && this.typeCode == that.typeCode && this.enforced == that.enforced && this.global == that.global && this.active == that.active && this.lastUpdated == that.lastUpdated) {
return true;
}
}

return false;
}

return true;
}

private static final void initStrings() {
// Entries 2 through 17 are the text that toString places around each field, in field order.
strings = new String[]{StringDecoder.decode("", 856317589),
StringDecoder.decode("", 2098963523),
StringDecoder.decode("", -214807909),
StringDecoder.decode("", 1617497888),
StringDecoder.decode("", -1604925014),
StringDecoder.decode("", 516539986),
StringDecoder.decode("", 1399209636),
StringDecoder.decode("", 842262416),
StringDecoder.decode("", 535693220),
StringDecoder.decode("", -1344361321),
StringDecoder.decode("", 1617050144),
StringDecoder.decode("", 867981065),
StringDecoder.decode("", -1129101775),
StringDecoder.decode("", -1808917377),
StringDecoder.decode("", -1532725573),
StringDecoder.decode("", 1318645920),
StringDecoder.decode("", 270981854),
StringDecoder.decode("", 1857016635)

};
}


// The names MessageSender reads a punishment by; the columns as Database2 keeps them.
public final long getTime() {
return this.start;
}

public final long getUntil() {
return this.end;
}

public final String getUuid() {
return this.targetUuid;
}

public final String getName() {
return this.targetName;
}

public final CharSequence getDetail() {
return this.details;
}

public final boolean isSilent() {
// Reads enforced, not the silent field that setSilent writes.
return this.enforced;
}

public final boolean isExpired(long time) {
return this.isExpiredAt(time);
}

public final String getServer() {
// getServer and getServerOrigin both return key, while getServerScope returns category.
return this.key;
}

public final String getServerOrigin() {
return this.key;
}

public final String getServerScope() {
return this.category;
}

public final String getExecutorUuid() {
return this.executor;
}

public final String getExecutorName() {
return this.origin;
}

public final String getRemark() {
return this.reason;
}

public final long getRemovedTime() {
return this.lastSeen;
}

public final long getId() {
// The id is lastUpdated, which bit 16384 of the defaults mask sets to -1.
return this.lastUpdated;
}

public final boolean isIpBased() {
return this.global;
}

public final boolean isHidden() {
// Hidden is the inverse of active, so the mask's default of active true makes a record visible.
return !this.active;
}

// Bits in defaultsMask select default values for the trailing parameters.
public Punishment(PunishmentKind type, String targetUuid, String targetName, CharSequence details, String executor, String origin, String category, String key, long start, long end, byte typeCode, boolean enforced, boolean global, boolean active, long lastUpdated, int defaultsMask, AccessMarker marker) {
// Each bit replaces one argument: 1024 sets typeCode to -1, 2048 sets enforced to false, 4096 sets
// global to false, 8192 sets active to true, and 16384 sets lastUpdated to -1. With mask 9216
// (1024 + 8192), typeCode becomes -1 and active becomes true; the other arguments pass through.
this(type, targetUuid, targetName, details, executor, origin, category, key, start, end, ((defaultsMask & 1024) != 0 ? -1 : typeCode), ((defaultsMask & 2048) != 0 ? false : enforced), ((defaultsMask & 4096) != 0 ? false : global), ((defaultsMask & 8192) != 0 ? true : active), ((defaultsMask & 16384) != 0 ? ((long)-1) : lastUpdated));

}

public final String getWorld() {
// Same as getServer, so it returns key.
return this.getServer();
}

public final CharSequence reason() {
return this.getDetails();
}
}
