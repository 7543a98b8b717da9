// Stand-in for the Adobe AIR runtime's Java API (the host that loads the extension); not the real runtime.
package com.adobe.fre;

public interface FREExtension {

	FREContext createContext(String contextTypeId);

	void dispose();

	void initialize();
}
