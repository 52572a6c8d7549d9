package com.melririx.common.service;

public class ServiceHelper {
	static public String toDubServiceUrl(String domain,String port,String pathInfo){
		return toDubUrl(true,domain,port,pathInfo);
	}
	
	static public String toDubGatewayUrl(String domain,String port,String pathInfo){
		return toDubUrl(true,domain,port,pathInfo);
	}
	
	static public String toDubUrl(boolean useHttps, String domain,String port,String pathInfo) {
		String postfixPort = (port==null)? "" :  ":"+port;
		String scheme = (useHttps)? "https" : "http";
		String postFixSlash = domain + postfixPort;
		if(!postFixSlash.endsWith("/")){
			postFixSlash = postFixSlash.concat("/");
		}
		return scheme + "://" + postFixSlash + pathInfo;
	}
}
