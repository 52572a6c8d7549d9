/*
 * Keeps one process-wide SecurityToken in a singleton. The nested holder class creates the
 * instance, and the JVM runs its initialization once, on the first getInstance call.
 */
package com.melririx.service;

import com.melririx.dto.SecurityToken;

public class SecurityTokenManager
{
	private SecurityTokenManager()
	{
	}

	private static class Holder
	{
		private static SecurityTokenManager instance = new SecurityTokenManager();
	}

	public static SecurityTokenManager getInstance()
	{
		return Holder.instance;
	}

	private SecurityToken securityToken;

	public SecurityToken getSecurityToken()
	{
		return securityToken;
	}

	public void setSecurityToken(SecurityToken securityToken)
	{
		this.securityToken = securityToken;
	}
}
