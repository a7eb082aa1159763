/*
 * Holds every setting of a location client: environment, upload and pack intervals, locating
 * intervals for GPS and network in moving and static states, Wi-Fi collection, reverse geocoding,
 * HTTP timeout and a free-form extras Bundle. Several setters accept only a valid range or set of
 * values and silently keep the old value otherwise; most setters return this for chaining. The
 * general interval and the state-specific intervals are separate fields, and setInterval copies
 * its value into both network intervals.
 */
package com.sf.lbs.api.location;

import android.os.Bundle;

import java.io.Serializable;

public class MapLocationClientOption implements Serializable {

    private static final long serialVersionUID = 8899566259014622149L;
	
	//单次模式
	protected static final int Track_Mode_Single = 1;
	//电池模式
	protected static final int Track_Mode_Bat = 2;
	
	
	//仅设备传感器模式
	public static final int Mode_Device_Sensors = 1;
	//省电模式
	public static final int Mode_Battery_Saving = 2;			
	//高精度模式(默认)
	public static final int Mode_High_Accuracy  = 3;			 
	

	//轨迹上传模式
	private int trackMode = Track_Mode_Single;
	//轨迹上传间隔
	private long packInterval = 30 * 1000;
	//轨迹是否需要发送到服务器
	private boolean needSend = true;	
	//服务环境
	private String env = "test";
	//是否压缩服务通信流量
	private boolean compress=true;	
	
	//逆地址解析
	private boolean needAddress=false;
	
	//采集wifi
	private boolean collectWifi=false;
	//wifi上传间隔
	private int uploadWifiDataInterval=30 * 60 * 1000;//30分钟;

	//扩展参数
	private Bundle  extrasPara;	

	//定位间隔
	private long interval=20*1000;
	/**
	 * Set to 30 seconds by the constructor.
	 */
	private long httpTimeOut;
	/**
	 * Network static and move intervals follow setInterval; the two GPS intervals are changed only
	 * by their own setters.
	 */
	private long intervalNetStatic = 20*1000;
	private long intervalNetMove = 20*1000;
	private long intervalGPStatic = 5*1000;
	private long intervalGPSMove = 1*1000;

	//定位模式，缺省3为高精度模式
	private int locationMode = Mode_High_Accuracy;

	
	/**
	 * trackMode ends as Track_Mode_Bat here, replacing the field's Track_Mode_Single initializer,
	 * and extrasPara is never null after construction.
	 */
	public MapLocationClientOption()
	{
		extrasPara = new Bundle();
		trackMode = Track_Mode_Bat;
		httpTimeOut = 30*1000;
	}
	
	
	public void setEnv(String env)
	{
		this.env = env;
	}
	
	public String getEnv()
	{
		return env;
	}
	
	/**
	 * The only environment isProduct recognizes is "pro"; any other string, including the default
	 * "test", reads as non-product.
	 */
	public void setIsProduct()
	{
		this.env = "pro";
	}
	
	protected boolean isProduct()
	{
		return "pro".equals(this.env);
	}

	public boolean isCompress() {
		return compress;
	}

	public MapLocationClientOption setCompress(boolean compress) {
		this.compress = compress;
		return this;
	}
	
	public boolean isNeedSend() {
		return needSend;
	}

	public MapLocationClientOption setNeedSend(boolean needSend) {
		this.needSend = needSend;
		return this;
	}
	

	protected int getTrackMode(){
		return trackMode;
	}
	
	public long getPackInterval() {
		return packInterval;
	}
    
    /**
     * Accepts 10 000 to 600 000 ms inclusive; for example 5000 is ignored and the 30 000 ms
     * default remains.
     */
    public MapLocationClientOption setPackInterval(long packInterval) {
    	if(packInterval >= (10 *1000) && packInterval <= (10 *60 *1000))
    	{
    		this.packInterval = packInterval;
    	}
    	
    	return this;
    }
    
    /**
     * Also resets both network intervals, so a caller's value replaces any adaptive network
     * interval set earlier.
     */
    public MapLocationClientOption setInterval(long anInterval)
    {
    	interval = anInterval;

    	intervalNetStatic = anInterval;
    	intervalNetMove   = anInterval;

		return this;
    }


	/**
	 * Changes only the current interval, leaving the state-specific targets untouched for the next
	 * adaptive comparison.
	 */
	protected MapLocationClientOption setIntervalEx(long interval)
	{
		this.interval = interval;
		return this;
	}
    
    public MapLocationClientOption setCollectWifi(boolean collectWifi) {
		this.collectWifi = collectWifi;
		return this;
	}

	public MapLocationClientOption setUploadWifiDataInterval(int uploadWifiDataInterval) {
		this.uploadWifiDataInterval = uploadWifiDataInterval;
		return this;
	}

	public long getInterval()
    {
    	return this.interval;
    }

	/**
	 * Values below 1000 ms are ignored and the previous interval is kept; the same holds for the
	 * move interval setter.
	 */
	public MapLocationClientOption setGPStaticInterval(long interval){
		if(interval>=1000)
			intervalGPStatic=interval;

		return this;
	}

	public MapLocationClientOption setGPSMoveInterval(long interval){
		if(interval>=1000)
			intervalGPSMove = interval;

		return this;
	}

	public long getGPStaticInterval(){
		return intervalGPStatic;
	}

	public long getGPSMoveInterval(){
		return intervalGPSMove;
	}

	protected long getNetStaticInterval(){
		return intervalNetStatic;
	}

	protected long getNetMoveInterval(){
		return intervalNetMove;
	}
	
	public MapLocationClientOption setHttpTimeOut(long httpTimeOut) {
		this.httpTimeOut = httpTimeOut;
		return this;
	}
	
	public long getHttpTimeOut() {
		return this.httpTimeOut;
	}
	public int getLocationMode(){
		return locationMode;
	}

	public boolean getCollectWifi(){
		return collectWifi;
	}

	public int getUploadWifiDataInterval(){
		return uploadWifiDataInterval;
	}

	/**
	 * Only Mode_Device_Sensors, Mode_Battery_Saving and Mode_High_Accuracy are accepted; any other
	 * value keeps the current mode.
	 */
	public MapLocationClientOption setLocationMode(int locationMode){
		if(locationMode==Mode_Device_Sensors ||locationMode==Mode_Battery_Saving || locationMode ==Mode_High_Accuracy){
			this.locationMode = locationMode;
		}

		return this;
	}

	public Bundle getExtrasPara() {
		return extrasPara;
	}


	public boolean isNeedAddress() {
		return needAddress;
	}


	public void setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	/*****************公共方法*************/
	public static boolean isGPSProvider(int provider){
		return (provider & 1) > 0;
	}

	public static boolean isNetProvide(int provider){
		return (provider & 2) > 0;
	}
}
