/*
 * Declares the hooks AbsBaseActivity calls during onCreate, plus an onFresh callback every
 * implementer must provide.
 */
package com.valtaren.platform.android.apis;

public interface AbsBaseActivityInterface {

	public void getViews();

	public void setViews();

	public void setListener();
	
	public void onFresh(int type,Object msg);

}
