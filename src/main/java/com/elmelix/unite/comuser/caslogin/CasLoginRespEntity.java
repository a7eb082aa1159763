/*
 * Serializable holder for a CAS login result, defaulting to failed, errorCode -1 and an empty TGT.
 */
package com.elmelix.unite.comuser.caslogin;

import java.io.Serializable;

public class CasLoginRespEntity implements Serializable{
	private static final long serialVersionUID = -3260290950393822601L;
	
	public boolean isLoginSuccess = false;
	public int errorCode = -1;
	public String TGT = "";
	
}
