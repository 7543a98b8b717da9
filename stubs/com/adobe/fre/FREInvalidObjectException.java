// Stand-in for the Adobe AIR runtime's Java API (the host that loads the extension); not the real runtime.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
}
