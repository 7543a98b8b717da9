/*
 * Prints a fixed version string to standard output, ignoring any arguments.
 */
package air.com.valtaren.msyz.valtaren;

public class GetVersionCode {
	public static void main(String args[]) {
		System.out.println("2.27.71");
	}
}
