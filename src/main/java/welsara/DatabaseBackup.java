/*
 * Copies data from a file-backed store into the live session's database, and runs only for one
 * fixed driver while the session is closing. A second DatabaseSession reads the file. The live
 * session opens a Database2, holds it in its connection ThreadLocal, copies every TableType,
 * reports the record count and renames the file aside. Returns true after a copy or a recoverable
 * SQL error, and false when the file is missing.
 */
package welsara;

import java.io.Closeable;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class DatabaseBackup {

private static String[] strings;

static {
initStrings();
}

 public final ThreadLocal getThreadLocal() {
return SyncChecker.threadLocal();
}

 public final boolean backupDatabase(@NotNull DatabaseSession dbSession, @NotNull String driver, @NotNull Config config) {
try {
// Any other driver, or a session that is not closing, returns false and changes nothing.
if(ObjectUtils.equal((Object)driver, (Object)strings[0]) && dbSession.isClosing()) {
String path = config.getSqlHost();
boolean relative;
// A host that contains a colon, or that equals either of two fixed strings, is replaced by a fixed
// file under the data folder; any other host is used as the path itself.
if(!StringTrimmer.contains((CharSequence)path, ':', false, 2, (Object)null) && !ObjectUtils.equal((Object)path, (Object)strings[1]) && !ObjectUtils.equal((Object)path, (Object)strings[2])) {
relative = false;
} else {
relative = true;
}

if(relative) {
path = (new File(dbSession.plugin.getDataFolder(), strings[3])).getPath();
}

File file = new File(path);
if(file.exists()) {
((BaseMessenger)dbSession).plugin.getLogger().info(strings[4]);
DatabaseSession source = new DatabaseSession(dbSession.plugin);
source.setClosing(false);
source.refresh();
config.setServerName(strings[5]);
dbSession.getDialect().log(strings[6]);
dbSession.connect(dbSession.getSqlContext());
DatabaseSession.writeAll$default(dbSession, 0L, false, false, false, 15, (Object)null);
try {
Database2 database = dbSession.createSession(true);
// The ThreadLocal holds this Database2 only during the copy; the outer finally removes it on every
// exit path.
dbSession.getConnectionThreadLocal().set(database);
Closeable closeable = (Closeable)database;
Throwable error = null;
try {
AutoCloseable connectionResource = (AutoCloseable)source.fetchConnection();
Throwable connectionError = null;
try {
Connection realConn = (Connection)connectionResource;
// A null connection skips the copy and the rename, but the method still returns true.
if(realConn != null) {
TableType[] tables = TableType.values();
for(TableType table : tables) {
database.syncTable(realConn, table, true);
}

long count = database.countRecords();
TemplateArgs console = dbSession.plugin.getScheduler();
CharSequence message = (CharSequence)Message.formatter.format(strings[7], Long.valueOf(count));
BaseTask.messageHelper.sendMessage(console, message);
realConn.close();
source.flushQueue();
GlobalState.instance.setHandler(dbSession.plugin);
if(file.exists()) {
File newFile = new File(file.getParentFile(), file.getName() + strings[8]);
// A failed rename is not logged and leaves the file in place, so a later call finds it again.
if(file.renameTo(newFile)) {
BaseMessenger messenger = (BaseMessenger)dbSession;
String renamed = strings[9] + file.getName() + strings[10] + newFile.getName();
messenger.plugin.getLogger().info(renamed);
}
}

BaseMessenger messenger = (BaseMessenger)dbSession;
String done = strings[11];
messenger.plugin.getLogger().info(done);
UnitValue unit = UnitValue.INSTANCE;
}
} catch (Throwable thrown) {
connectionError = thrown;
throw thrown;
} finally {
ResourceCloser.closeSuppressed(connectionResource, connectionError);
}
UnitValue unit = UnitValue.INSTANCE;
} catch (Throwable thrown) {
error = thrown;
throw thrown;
} finally {
Streams.closeSafely(closeable, error);
}
} catch (SQLException e) {
// Recoverable SQL errors count as success; all others propagate.
if(!dbSession.isRecoverableError((Throwable)e)) {
throw e;
}

return true;
} finally {
dbSession.getConnectionThreadLocal().remove();

}
return true;
}

// Reached when the file is missing: a different server name is set and false is returned.
config.setServerName(strings[12]);
dbSession.getDialect().log(strings[13]);
}

return false;
} catch (Throwable thrown) {
// Rethrows every failure unchanged, checked ones included, without declaring them.
throw sneakyThrow(thrown);
}
}

private DatabaseBackup() {
super();
}

public DatabaseBackup(AccessMarker marker) {
this();
}

private static final void initStrings() {
strings = new String[]{StringDecoder.decode("", 116949702),
StringDecoder.decode("", -1431087446),
StringDecoder.decode("", 333539991),
StringDecoder.decode("", 1895083185),
StringDecoder.decode("", -273585976),
StringDecoder.decode("", 201593091),
StringDecoder.decode("", -87075645),
StringDecoder.decode("", -25732937),
StringDecoder.decode("", -58925823),
StringDecoder.decode("", 74446719),
StringDecoder.decode("", 697522036),
StringDecoder.decode("", 757065169),
StringDecoder.decode("", -2034589680),
StringDecoder.decode("", 1348112829)

};
}

// Rethrows a checked exception without declaring it.
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
throw (T) thrown;
}
}
