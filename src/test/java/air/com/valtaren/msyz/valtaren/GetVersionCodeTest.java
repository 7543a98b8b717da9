/*
 * Checks that GetVersionCode.main prints exactly the version line. System.out is captured and then
 * restored even if main throws.
 */
package air.com.valtaren.msyz.valtaren;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The version command. */
public class GetVersionCodeTest {

	@Test
	public void printsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Expects the version, then the platform line separator, and nothing else.
		assertEquals("2.27.71" + System.lineSeparator(), buf.toString());
	}
}
