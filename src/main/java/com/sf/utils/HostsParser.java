/*
 * Parses one configuration string of tagged host lists, such as uniComHosts{ip1,ip2:port}, into
 * one field per tag, then validates each value found. initAndCheckHost is the entry point:
 * initHosts cuts out the text between each tag's "{" and the next "}", and checkHost then requires
 * each non-empty value to be comma-separated IPv4 addresses or domain names, a colon and a
 * digit-only port. Every failure throws RuntimeException. That includes the case where no tag is
 * present or every value is empty, in which case the message carries sample strings. Getters
 * return null for tags absent from the string.
 */
package com.sf.utils;

import java.util.regex.Pattern;

public class HostsParser {

	private final boolean isDebug = false;
	private final String CHINA_MOBILE_HOST_TAG = "chinalMobileHosts";
	private final String UNI_COM_HOSTS_TAG = "uniComHosts";
	private final String TELE_COM_HOSTS_TAG = "teleComHosts";
	private final String CAP_HOSTS_TAG = "capHosts";
	private final String DEFAULT_HOST_TAG = "defaultHosts";
	
	/**
	 * Delimiters around each tag's value; a value runs from the "{" after the tag to the first "}"
	 * after it.
	 */
	private final String IP_PARSE_BEGIN_TAG = "{"; 
    
    private final String IP_PARSE_END_TAG = "}";  

    private String chinalMobileHosts;
    private String unicomHosts;
    private String telecomHosts;
    private String defaultHosts;
    private String capHosts;
	
    private String hosts;


    private String getTagValue(String tag, String hosts) {  
        String error = null;  
        String beginTag = tag + IP_PARSE_BEGIN_TAG;
        try {  
            int beginIndex = hosts.indexOf(beginTag);  
            if (beginIndex != -1) {  
                hosts = hosts.substring(beginIndex);  
                int endTagIndex = hosts.indexOf(IP_PARSE_END_TAG);  
                return hosts.substring(beginTag.length(), endTagIndex);  
            } else {  
                // The tag text was found by the caller, but it is not followed directly by "{";
                // the message marks the tag with "^".
                error = "cause exception while parse str=" + hosts.replace(tag, tag + "^") + " can not find '" + IP_PARSE_BEGIN_TAG + "'" + "\r\n "; 
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
            if (hosts.indexOf(IP_PARSE_END_TAG) == -1) {  
                error = "cause exception while parse str=" + hosts + "^" + " can not find '" + IP_PARSE_END_TAG + "'" + "\r\n " + e;
                 
            } else {  
                error = "cause exception while parse str=" + hosts + "\r\n " + e;  
            }  
        }  
        if (error != null)  
            throw new RuntimeException(error);  
        return null;  
    }  
	
	private boolean checkIsHostCorrect(String hosts){
		String[] hostAndPort = hosts.split(":");
		if(hostAndPort.length!=2){
			throw new RuntimeException("The hosts="+hosts+" you have set is illegal. Please check it!");
		}
		String host = hostAndPort[0];
		String port = hostAndPort[1];
		boolean isIpCorrect = checkIsIpsCorrect(host);
		boolean isPortCorrect = checkIsPortCorrect(port);
		if(!isIpCorrect){
			throw new RuntimeException("The IP="+host+" you have set is illegal. Please check it!");
		}
		if(!isPortCorrect){
			throw new RuntimeException("The port="+port+" you have set is illegal. Please check it!");
		}
		return true;
	}

	/**
	 * Only checks that every character is a digit, so any digit run such as 10880 is accepted with
	 * no numeric range check.
	 */
	private boolean checkIsPortCorrect(String port) {
		for (int i = 0; i < port.length(); i++) {
            System.out.println(port.charAt(i));
            if (Character.isDigit(port.charAt(i)))
                ;
            else {
                return false;
            }
        }
		return true;
	}

	private boolean checkIsIpsCorrect(String host) {
		if(StringUtils.isEmpty(host))
			return false;
		// Entries are comma-separated, and each entry is first tried as an IPv4 address.
		String[] ips = host.split(",");
		if(null==ips||ips.length==0)
			return false;
		for(String ip:ips){
			// An entry that fails isIP is then tested as a domain name with isHost.
			if(!isIP(ip)){
				//判断是否能成为一个合格的域名
				return isHost(ip);
			}
		}
		return true;
	}

	private boolean isIP(String host) {
		if(host.length()<7||host.length()>15||"".equals(host))
			return false ;  
		Pattern pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
		boolean isIP = pattern.matcher(host).find();
		if(isIP){
			String[] parts = host.split("\\.");
			if(parts.length!=4){
				isIP = false ;
			}else{
				try{
					for(String part:parts){
						if(Integer.parseInt(part)<0||Integer.parseInt(part)>255){
							isIP = false ;
							break;
						}
					}
				}catch(Exception e){
					isIP = false ;
				}
			}
		}
		return isIP;
	}

	private boolean isHost(String host) {
		// The pattern requires at least three dot-separated labels, each at least two characters,
		// with a letter first and letters at the end. "push.gateway.example" passes, but
		// "example.com" fails because it has only two labels.
		if(host.length()<6){
			return false;
		}
		// 至少三段的域名
		String pattern =
		"^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
		return Pattern.compile(pattern,Pattern.CASE_INSENSITIVE).matcher(host).find();
	}
    
    /**
     * Validates only non-empty fields. If none is non-empty, for example "defaultHosts{}", it
     * throws the not-set error even though a tag was present.
     */
    private void checkHost(){
    	int configTagCount = 0;
		if(!StringUtils.isEmpty(chinalMobileHosts)){
			checkIsHostCorrect(chinalMobileHosts);
			configTagCount++;
		}
		if(!StringUtils.isEmpty(unicomHosts)){
			checkIsHostCorrect(unicomHosts);
			configTagCount++;
		}
		if(!StringUtils.isEmpty(telecomHosts)){
			checkIsHostCorrect(telecomHosts);
			configTagCount++;
		}
		if(!StringUtils.isEmpty(capHosts)){
			checkIsHostCorrect(capHosts);
			configTagCount++;
		}
		if(!StringUtils.isEmpty(defaultHosts)){
			checkIsHostCorrect(defaultHosts);
			configTagCount++;
		}
		if(configTagCount==0){
			onNotSetExeption();
		}
    }

	private void initHosts(String hosts) {
		// Empty input throws here, before any indexOf call could run on a null string.
		if(StringUtils.isEmpty(hosts)){
			onNotSetExeption();
		}
		int CountNullTag = 0;
		StringBuffer countNullTagMsg = new StringBuffer();
		if(hosts.indexOf(CHINA_MOBILE_HOST_TAG)!=-1){
			chinalMobileHosts = getTagValue(CHINA_MOBILE_HOST_TAG, hosts);
		}else{
			CountNullTag++;
			countNullTagMsg.append(CHINA_MOBILE_HOST_TAG+" ");
		}
		if(hosts.indexOf(UNI_COM_HOSTS_TAG)!=-1){
			unicomHosts = getTagValue(UNI_COM_HOSTS_TAG, hosts);
		}else{
			CountNullTag++;
			countNullTagMsg.append(UNI_COM_HOSTS_TAG+" ");
		}
		if(hosts.indexOf(TELE_COM_HOSTS_TAG)!=-1){
			telecomHosts = getTagValue(TELE_COM_HOSTS_TAG, hosts);
		}else{
			CountNullTag++;
			countNullTagMsg.append(TELE_COM_HOSTS_TAG+" ");
		}
		if(hosts.indexOf(CAP_HOSTS_TAG)!=-1){
			capHosts = getTagValue(CAP_HOSTS_TAG, hosts);
		}else{
			CountNullTag++;
			countNullTagMsg.append(CAP_HOSTS_TAG+" ");
		}
		if(hosts.indexOf(DEFAULT_HOST_TAG)!=-1){
			defaultHosts = getTagValue(DEFAULT_HOST_TAG, hosts);
		}else{
			CountNullTag++;
			countNullTagMsg.append(DEFAULT_HOST_TAG+" ");
		}
		// All five tags are absent from the string, so nothing can be configured.
		if(CountNullTag==5){
			onNotSetExeption();
		}
	}
	
	/**
	 * Always throws; the message shows the expected builder string format with sample values.
	 */
	private void onNotSetExeption(){
		throw new RuntimeException("You did not set the hosts Please set it! \r\n"+
        "example:                    .builderHosts(\""+CHINA_MOBILE_HOST_TAG+"{203.0.113.1,203.0.113.2,203.0.113.3,203.0.113.4,203.0.113.5,203.0.113.6,203.0.113.7,203.0.113.8:10880}\" +\n" +
        "                            \""+UNI_COM_HOSTS_TAG+"{203.0.113.9,203.0.113.10,203.0.113.11,203.0.113.12,203.0.113.13,203.0.113.14,203.0.113.15,203.0.113.16:10880}\" +\n" +
        "                            \""+TELE_COM_HOSTS_TAG+"{203.0.113.17,203.0.113.18,203.0.113.19,203.0.113.20:10880}\" +\n" +
        "                            \""+CAP_HOSTS_TAG+"{203.0.113.8,203.0.113.1,203.0.113.2,203.0.113.3,203.0.113.4,203.0.113.5,203.0.113.6,203.0.113.7:10880}\" +\n" +
		"                            \""+DEFAULT_HOST_TAG+"{push.gateway.example:10800}\")\r\n"+
        "or   example:                     .builderHosts(\""+DEFAULT_HOST_TAG+"{203.0.113.21:10880}\")\n");
	}
	
	//检查过后hosts赋值 给下面变量
	//在下面方法会检测hosts的合法性 添加到此类或者此类的子类的成员变量中
	public void initAndCheckHost(String hosts) {
		// Parsing must fill the fields before checkHost reads them. On a repeated call, fields for
		// tags absent from the new string keep their earlier values.
		this.hosts = hosts ;
		initHosts(hosts);
		checkHost();
	}

	public String getChinalMobileHosts() {
		return chinalMobileHosts;
	}

	public String getUnicomHosts() {
		return unicomHosts;
	}

	public String getTelecomHosts() {
		return telecomHosts;
	}

	public String getDefaultHosts() {
		return defaultHosts;
	}

	public String getCapHosts() {
		return capHosts;
	}
}
