// Stand-in server (not a Minecraft server): prints java.util.logging records as "[LEVEL] message" to the running server's output.
package standin;

import java.io.PrintStream;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

final class ConsoleLog extends Handler {
	private static final ConsoleLog INSTANCE = new ConsoleLog();
	private static volatile PrintStream target;

	/** From now on log records go to out (replacing the JDK's console handler once). */
	static synchronized void install(PrintStream out) {
		target = out;
		Logger root = LogManager.getLogManager().getLogger("");
		for (Handler h : root.getHandlers()) {
			if (h != INSTANCE) {
				root.removeHandler(h);
			}
		}
		if (root.getHandlers().length == 0) {
			root.addHandler(INSTANCE);
		}
		root.setLevel(Level.INFO);
	}

	@Override
	public void publish(LogRecord record) {
		PrintStream out = target;
		if (out == null || !isLoggable(record)) {
			return;
		}
		String msg = record.getMessage();
		if (record.getParameters() != null && record.getParameters().length > 0) {
			msg = java.text.MessageFormat.format(msg, record.getParameters());
		}
		synchronized (out) {
			out.println("[" + record.getLevel().getName() + "] " + msg);
			if (record.getThrown() != null) {
				record.getThrown().printStackTrace(out);
			}
			out.flush();
		}
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}
}
