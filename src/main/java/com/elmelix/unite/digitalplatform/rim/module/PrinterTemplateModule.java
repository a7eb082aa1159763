/*
 * Exposes printer templates and printer settings to JavaScript over the React Native bridge.
 * getPrintTemplate parses a JSON string into a PrintPickupBean, asks TemplateFactory to assemble
 * that task's templates and resolves with one printer string per template. getPrinterSettingInfo
 * resolves with the settings JSON that PrinterSettingActivity builds from the current activity.
 * TemplateFactory is initialised with the origin city code and username when the module is
 * constructed, and again at the start of every getPrintTemplate call.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.gson.JsonParseException;
import com.sf.utils.GsonUtils;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UserInfoUtils;
import com.elmelix.unite.messagemodule.activity.PrinterSettingActivity;

import java.util.List;

import javax.annotation.Nonnull;

public class PrinterTemplateModule extends ReactContextBaseJavaModule {

    public PrinterTemplateModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        TemplateFactory.init(reactContext, UserInfoUtils.getOriginCityCode(),
                UserInfoUtils.getUsername());
    }

    @Nonnull
    @Override
    public String getName() {
        return "PrinterTemplateModule";
    }

    @ReactMethod
    public void getPrintTemplate(String info, Promise promise) {
        // Re-initialises before each request with the application context and the user values read
        // at this moment, so assembly does not depend only on the constructor's earlier init.
        TemplateFactory.init(AppContext.getAppContext(), UserInfoUtils.getOriginCityCode(),
                UserInfoUtils.getUsername());
        WritableArray writableArray = new WritableNativeArray();
        // A null or empty info rejects at once, before any parsing, and the array built above is
        // never used.
        if (StringUtil.isEmpty(info)) {
            promise.reject(new NullPointerException("print data can't null"));
            return;
        }
        try {
            // A failure while parsing the JSON or assembling templates goes to the catch below, so
            // the promise is rejected and nothing partial is resolved.
            PrintPickupBean printPickupBean = GsonUtils.json2Bean(info, PrintPickupBean.class);
            List<ITemplate> content = TemplateFactory.assembleOneTask(printPickupBean);
            // Entries keep the order of the list from assembleOneTask, and an empty list resolves
            // an empty array.
            for (ITemplate template : content) {
                DigitalplatformLogUtils.e("doPrinter\n %s", template.doPrinter());
                writableArray.pushString(template.doPrinter());
            }

        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
            // Returning here keeps the resolve below from running on a promise that has already
            // been rejected.
            return;
        }

        promise.resolve(writableArray);
    }

    @ReactMethod
    public void getPrinterSettingInfo(Promise promise){
        // The settings are read through the current activity, so the call rejects when none is
        // attached.
        if (getCurrentActivity() == null) {
            promise.reject(new JsonParseException("getCurrentActivity() is null"));
            return;
        }
        String info = PrinterSettingActivity.getPrinterSettingBeanByJson(getCurrentActivity());
        if(StringUtil.isEmpty(info)){
            promise.reject(new JsonParseException("info is null"));
            return;
        }
        promise.resolve(info);
    }
}
