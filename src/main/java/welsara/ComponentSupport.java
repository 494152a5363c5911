/*
 * Builds messenger components for a service container. It instantiates BaseMessenger types with
 * the container as the constructor argument and keeps only those the container reports support
 * for. A string table is filled once at class load.
 */
package welsara;

import java.util.Iterator;
import java.util.List;

abstract class ComponentSupport implements ServiceContainer {
    private static String[] strings;

    static {
        initStrings();
    }

    public static BaseMessenger[] getComponents(ServiceContainer support) {
        // The Class array and the Object array must line up: the single parameter type
        // ServiceContainer is matched by the container itself.
        List messengers = support.getSupport().instantiate(BaseMessenger.class, new Class[]{ServiceContainer.class}, new Object[]{support});
        Iterator iterator = messengers.iterator();
        // Drop every messenger the plugin does not support
        while (iterator.hasNext()) {
            if (!support.hasSupport((BaseMessenger) iterator.next())) {
                // Removal goes through the iterator, so the list can shrink while it is being
                // walked.
                iterator.remove();
            }
        }

        return (BaseMessenger[]) messengers.toArray(new BaseMessenger[messengers.size()]);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 887320662),
                StringDecoder.decode("", 666465514),
                StringDecoder.decode("", 1645601740),
                StringDecoder.decode("", 355372672)};
    }
}
