/*
 * LiveData whose value is a wrapper holding a success flag plus either a parsed result or an error
 * code and message, so one observer handles both outcomes.
 */
package com.elmelix.unite.query.wrapper;

import android.arch.lifecycle.MutableLiveData;

/**
 * 带code和msg的liveData
 */
public class StateLiveData<T> extends MutableLiveData<StateLiveData<T>.LiveDataStateBean<T>>{


    public void postError(String stateCode,String msg){
        // The String msg argument selects the message constructor, so error beans leave result
        // null while success beans leave msg and stateCode null.
        super.postValue(new LiveDataStateBean<>(stateCode,msg,false));
    }

    public void postVal(T t){
        super.postValue(new LiveDataStateBean<>(null,t,true));
    }

    public void setVal(T t){
        // setVal goes through setValue, so unlike postVal it must be called on the main thread.
        super.setValue(new LiveDataStateBean<>(null,t,true));
    }

    /**
     * 用于传递 liveData中带code和msg的封装类
     */
    public class LiveDataStateBean<R>{
        public boolean state;
        public String stateCode;
        public String msg;
        public R result;

        public LiveDataStateBean(String stateCode,R result,boolean state){
            this.state=state;
            this.stateCode=stateCode;
            this.result=result;
        }

        public LiveDataStateBean(String stateCode,String msg,boolean state){
            this.state=state;
            this.stateCode=stateCode;
            this.msg=msg;
        }
    }
}
