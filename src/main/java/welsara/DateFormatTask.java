/*
 * Each get formats the captured date as time text, using the MessageSender found in the global
 * state's service map.
 */
package welsara;

import java.util.Date;

final class DateFormatTask extends LambdaBase implements NullaryProvider {
    protected final Date date;

    DateFormatTask(Date date) {
        super(0);
        this.date = date;
    }

    @Override
    public final Object get() {
        MessageSender messageSender = (MessageSender) GlobalState.instance.getInstance().get(MessageSender.class);
        Date date = this.date;
        // A null date is formatted as time 0 instead of throwing.
        return messageSender.formatTime(date != null ? date.getTime() : 0L, true);
    }
}
