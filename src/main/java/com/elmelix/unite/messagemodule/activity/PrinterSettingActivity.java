/*
 * Lets the user choose the default Bluetooth printer and which label parts (main waybill, attached
 * copy, stub), material type and mailing-slip option to print, then stores that choice as JSON.
 * onCreate registers a bridge callback and binds the views. It then loads any saved
 * PrinterSettingBean from SharedPreferences into the boolean and key fields, and reInitBtn reads
 * PrinterIni to fill in the printer row. setDisplayOrHideRb classifies the printer series and
 * redraws the part tiles from those shared fields, and every tile or radio click flips a field and
 * calls it again. complate validates the fields and either returns the JSON in the result Intent
 * (CHANGE) or writes it to preferences (SETTING); the callback registered in onCreate is removed
 * in onDestroy.
 */
package com.elmelix.unite.messagemodule.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.serenegiant.common.BaseActivity;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.bridge.ComModuleBridge;
import com.elmelix.unite.bridge.IDataCallback;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.DividerItemDecoration;
import com.elmelix.unite.comui.widget.ToggleButton;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.messagemodule.R;
import com.elmelix.unite.messagemodule.adapter.PrinterSelectAdapter;
import com.elmelix.unite.messagemodule.bean.PrinterSettingBean;

import java.util.ArrayList;
import java.util.List;

public class PrinterSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for registering mDataCallback with ComModuleBridge; onDestroy must unregister with the
     * same key, or the bridge keeps a reference to this destroyed activity.
     */
    public static final String KEY_MODULE_BRIDGE_PRINTER_MAIN = "com.elmelix.unite.thirdpart.bluetooth.view.activity.PrinterMainActivity";

    /**
     * The only flag value mDataCallback reacts to; any other flag delivered on the key is ignored.
     */
    public static final int FLAG_MODULE_BRIDGE_PRINTER_MAIN = 100;

    public static final int REQUEST_CODE_TO_PRINTER_SCAN = 100;

    /**
     * Compared against the series string returned by BluetoothManager in getPrinterType; a match
     * yields UNKNOWN_PRINTER.
     */
    public static final String UNKONWN_PRINTER = "UNKNOWN";

    /**
     * Values stored in materials_key; MULTIPE_MATERIALS switches setDeskChecked to the layout
     * where the main tile stands for main waybill plus attached copy.
     */
    public static final String MULTIPE_MATERIALS = "multipe";

    public static final String ONE_MATERIALS = "one";

    LinearLayout selectPrinterLl;

    TextView selectPrinterTxt;

    ImageView selectPrinterImg;

    TextView addPrinterTxt;

    ImageView addPrinterImg;

    RadioButton oneMaterialsRb;

    RadioButton multipleMaterialsRb;

    LinearLayout printerMaterialLl;

    LinearLayout linearPrinterMainWaybill;
    ImageView printerMainWaybill;

    LinearLayout linearAttachedJoint;
    ImageView printerAttachedJoint;

    LinearLayout linearStub;
    ImageView printerStub;

    TextView printerType;

    ToggleButton btnMailing;//邮寄单

    LinearLayout linearMailing;//邮寄单

    Button printBtn;

    ComTopBarNew mToolBar;

    private CustomDialogNew customDialogNew;

    /**
     * Values of the "type" extra read in initView; with CHANGE, complate returns the JSON to the
     * caller instead of saving it.
     */
    public static final int SETTING = 0;

    public static final int CHANGE = 1;
    private int settingType = SETTING;
    /**
     * Index of the printer highlighted in the selection dialog; reset to the default index each
     * time the dialog opens and written to PrinterIni only when the ensure button is pressed.
     */
    private int lastPosition = 0;

    /**
     * True after the multiple-materials radio is clicked, false after the one-material radio; for
     * SP printers it picks the "_np" tile images and the radio that is shown as checked.
     */
    public boolean isCityTypeTemplate;

    /**
     * Extra name under which complate puts the JSON in the result Intent in CHANGE mode.
     */
    public static final String PRINTERKEY = "printer_setting_key";

    /**
     * SharedPreferences key shared by setPrintSetting, getPrinterSettingBean and
     * getPrinterSettingBeanByJson.
     */
    public static final String SHAREKEY = "print_setting_key";

    private AlertDialog dialog;

    /**
     * The three part flags start false, are loaded from the saved bean and flipped by tile clicks;
     * checkInValidation requires at least one of them to be true.
     */
    private boolean mainWaybillChecked;

    private boolean attachedChecked;

    private boolean stubChecked;

    private boolean isPrintMailing;//是否打印邮寄单

    /**
     * Codes returned by getPrinterType and switched on in setDisplayOrHideRb and
     * getMaterialVisible.
     */
    public static final int UNKNOWN_PRINTER = 0;
    public static final int SP_PRINTER = 1;
    public static final int DP_PRINTER = 2;
    public static final int HOLD_PRINTER = 3;

    /**
     * Stays null when nothing was saved and no radio was clicked; in the DP path a null key fails
     * the ONE_MATERIALS check, so the multiple-materials radio gets checked.
     */
    public String materials_key;

    //打印机主页面的回调，刷新打印机选择
    private IDataCallback mDataCallback = new IDataCallback() {
        @Override
        public void call(int flag, Bundle bundle) {
            // A printer-main-page event re-reads the printer list and the default printer, so
            // printers added or removed there show up here.
            switch (flag) {
                case FLAG_MODULE_BRIDGE_PRINTER_MAIN:
                    reInitBtn();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);
        // Pairs with the unregister call in onDestroy.
        ComModuleBridge.registerDataCallback(KEY_MODULE_BRIDGE_PRINTER_MAIN, mDataCallback);
        initViewById();
        initToolBar();
        // initView must run before reInitBtn, because reInitBtn ends in setDisplayOrHideRb, which
        // draws the tiles from the flags that initView loads.
        initView();
        reInitBtn();
    }

    private void initViewById() {
        mToolBar = findViewById(R.id.toolBar);
        selectPrinterLl = findViewById(R.id.select_printer_ll);
        selectPrinterTxt = findViewById(R.id.select_printer_txt);
        selectPrinterImg = findViewById(R.id.select_printer_img);
        addPrinterImg = findViewById(R.id.add_printer_img);
        addPrinterTxt = findViewById(R.id.add_printer_txt);
        oneMaterialsRb = findViewById(R.id.one_materials_rb);
        multipleMaterialsRb = findViewById(R.id.multiple_materials_rb);
        printerMaterialLl = findViewById(R.id.printer_material_ll);
        linearPrinterMainWaybill = findViewById(R.id.linear_printer_main_waybill);
        printerMainWaybill = findViewById(R.id.printer_main_waybill);
        linearAttachedJoint = findViewById(R.id.linear_printer_attached_joint);
        printerAttachedJoint = findViewById(R.id.printer_attached_joint);
        linearStub = findViewById(R.id.linear_printer_stub);
        printerStub = findViewById(R.id.printer_stub);
        printerType = findViewById(R.id.printer_type);

        btnMailing = findViewById(R.id.tb_should_print_mailing);
        linearMailing = findViewById(R.id.linear_mailing);

        printBtn = findViewById(R.id.printer_btn);

        selectPrinterLl.setOnClickListener(this);
        addPrinterImg.setOnClickListener(this);
        addPrinterTxt.setOnClickListener(this);
        printerMainWaybill.setOnClickListener(this);
        printerAttachedJoint.setOnClickListener(this);
        printerStub.setOnClickListener(this);
        oneMaterialsRb.setOnClickListener(this);
        multipleMaterialsRb.setOnClickListener(this);
        printBtn.setOnClickListener(this);
    }

    private void initToolBar() {
        mToolBar.setTitle("打印设置");
        mToolBar.setTitleBold();
        mToolBar.setUpNavigate(R.drawable.topbarnew_comm_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolBar.setUpTextNavigate(R.string.third_device_manager, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PrinterSettingActivity.this, PrinterManagerActivity.class));
            }
        });
    }

    private void initView() {
        // Bundle.getInt returns 0 (SETTING) when "type" is missing, so only an explicit CHANGE
        // extra switches the mode.
        Bundle bundleData = getIntent().getExtras();
        if (null != bundleData) {
            int type = bundleData.getInt("type");
            if (type == CHANGE) {
                settingType = CHANGE;
            }
        }

        PrinterSettingBean bean = getPrinterSettingBean(this);
        if (bean != null) {
            mainWaybillChecked = bean.isMainWaybillChecked();
            attachedChecked = bean.isAttachedChecked();
            stubChecked = bean.isStubChecked();
            materials_key = bean.getMaterialType();
            isCityTypeTemplate = bean.isCityTypeTemplate();
            isPrintMailing = bean.isPrintMailing();
        } else {
            settingType = SETTING;
        }

        if (settingType == CHANGE) {
            printBtn.setText("确定");
        } else {
            printBtn.setText("保存");
        }

        // The toggle only updates isPrintMailing; the value is persisted by complate.
        btnMailing.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isPrintMailing = on;
            }
        });

        if (isPrintMailing) {
            btnMailing.setToggleOn();
        } else {
            btnMailing.setToggleOff();
        }

    }

    private void reInitBtn() {
        String defaultPrinterName = PrinterIni.getDefaultPrinterName();
        // With no printers the selector row is disabled but the save button stays enabled; the
        // missing printer is reported by checkInValidation when the button is pressed.
        if (PrinterIni.getAddedPrinters() == null || PrinterIni.getAddedPrinters().isEmpty()) {
            selectPrinterTxt.setEnabled(false);
            printBtn.setEnabled(true);
            selectPrinterTxt.setText("未添加打印设备");
            selectPrinterLl.setEnabled(false);
        } else {
            printBtn.setEnabled(true);
            selectPrinterTxt.setEnabled(true);
            selectPrinterLl.setEnabled(true);
            // An empty default name shows the unknown-device text instead of a blank row.
            if (TextUtils.isEmpty(defaultPrinterName)){
                selectPrinterTxt.setText("未知设备");
            }else {
                selectPrinterTxt.setText(defaultPrinterName);
            }
        }

        // Receives the raw default name, which may be empty or null; getPrinterType also looks up
        // by the default address.
        setDisplayOrHideRb(defaultPrinterName);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_printer_ll) {
            showListPopup();
        } else if (id == R.id.add_printer_img || id == R.id.add_printer_txt) {
            // 添加打印机的点击不做处理
        } else if (id == R.id.printer_main_waybill) {
            mainWaybillChecked = !mainWaybillChecked;
            // Redraws using the text currently shown in the printer row, which can be a
            // placeholder string rather than a real printer name.
            setDisplayOrHideRb(selectPrinterTxt.getText().toString());
        } else if (id == R.id.printer_attached_joint) {
            attachedChecked = !attachedChecked;
            setDisplayOrHideRb(selectPrinterTxt.getText().toString());
        } else if (id == R.id.printer_stub) {
            stubChecked = !stubChecked;
            setDisplayOrHideRb(selectPrinterTxt.getText().toString());
        } else if (id == R.id.one_materials_rb) {
            // Choosing one material also clears the city template flag, so SP tiles switch back to
            // the non "_np" images.
            materials_key = ONE_MATERIALS;
            isCityTypeTemplate = false;
            setDisplayOrHideRb(selectPrinterTxt.getText().toString());
        } else if (id == R.id.multiple_materials_rb) {
            materials_key = MULTIPE_MATERIALS;
            isCityTypeTemplate = true;
            setDisplayOrHideRb(selectPrinterTxt.getText().toString());
        } else if (id == R.id.printer_btn) {
            complate();
        }
    }

    public void showListPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View diyView = LayoutInflater.from(this).inflate(R.layout.popup_thirdpart_list_printers_select, null);
        // The dialog is shown first and its content then replaced with the custom view; it is kept
        // in a field so the ensure button can dismiss it.
        dialog = builder.show();
        dialog.setContentView(diyView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width plus bottom gravity makes the list appear as a panel along the bottom edge of
        // the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);

        RecyclerView recycler = diyView.findViewById(R.id.recycler_plps_printers);
        Button btn = diyView.findViewById(R.id.btn_plps_ensure);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Label 1 marks the default printer: the old default is cleared before the new one
                // is marked, so if lastPosition equals the old index that entry ends up labelled 1
                // again.
                PrinterIni.getAddedPrinters().get(PrinterIni.getDefaultPrinterIndex()).setLabel(0);
                PrinterIni.getAddedPrinters().get(lastPosition).setLabel(1);
                PrinterIni.setDefaultPrinterIndex(lastPosition);
                //do change printer default
                String defaultPrinterName = PrinterIni.getDefaultPrinterName();
                if (TextUtils.isEmpty(defaultPrinterName)) {
                    selectPrinterTxt.setText("未知设备");
                } else {
                    selectPrinterTxt.setText(defaultPrinterName);

                    // Names starting with "ATP" trigger a reminder dialog after they are selected.
                    if (defaultPrinterName.startsWith("ATP")) {
                        customDialogNew = new CustomDialogNew.Builder(PrinterSettingActivity.this)
                                .setTitle("贴标机使用提醒")
                                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        customDialogNew.dismiss();
                                    }
                                })
                                .create();
                        // Guards the show call in case the builder returned null.
                        if (customDialogNew != null) {
                            customDialogNew.setDialogMsg("链接蓝牙贴标机后，所有操作以贴标机为准，如需取消贴标机操作，请在打印机设置中切换打印机。", 3);
                            customDialogNew.show();
                        }
                    }
                }
                setDisplayOrHideRb(defaultPrinterName);
            }
        });

        // The dialog works on new PrinterInfo copies, so label changes made while browsing the
        // list leave PrinterIni untouched until the ensure button copies the choice across.
        final List<PrinterInfo> printers = new ArrayList<>();
        for (PrinterInfo printerItem : PrinterIni.getAddedPrinters()) {
            PrinterInfo pInfo = new PrinterInfo();
            pInfo.setName(printerItem.getName());
            pInfo.setLabel(printerItem.getLabel());
            pInfo.setAddr(printerItem.getAddr());
            printers.add(pInfo);
        }

        final PrinterSelectAdapter listAdapter = new PrinterSelectAdapter(PrinterSettingActivity.this, printers);

        // Reset on every opening, so a dialog closed without confirming does not carry its
        // highlight into the next one.
        lastPosition = PrinterIni.getDefaultPrinterIndex();
        listAdapter.setOnItemClickListener(new PrinterSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: with default index 0, tapping row 2 sets copy 0 to label 0, copy 2 to
                // label 1 and lastPosition to 2; tapping the already highlighted row changes
                // nothing.
                if (lastPosition != position) {
                    printers.get(lastPosition).setLabel(0);
                    printers.get(position).setLabel(1);
                    listAdapter.notifyDataSetChanged();
                    lastPosition = position;
                }
            }
        });
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(listAdapter);
    }

    public void setDisplayOrHideRb(String defaultPrinterName) {
        // getPrinterType is called here and again inside getMaterialVisible, so each redraw can
        // query BluetoothManager more than once.
        int printerType = getPrinterType(defaultPrinterName);

        int materialVisible = View.VISIBLE;

        // UNKNOWN_PRINTER, HOLD_PRINTER and any other value use the SP layout with the material
        // choice hidden.
        switch (printerType) {
            case SP_PRINTER:
                materialVisible = getMaterialVisible(defaultPrinterName);
                oneMaterialsRb.setText("有热线版");
                multipleMaterialsRb.setText("无热线版");
                // SP printers take the checked radio from isCityTypeTemplate, while DP printers
                // take it from materials_key.
                if (!isCityTypeTemplate) {
                    oneMaterialsRb.setChecked(true);
                } else {
                    multipleMaterialsRb.setChecked(true);
                }
                setSpChecked();
                break;
            case DP_PRINTER:
                materialVisible = getMaterialVisible(defaultPrinterName);
                oneMaterialsRb.setText("一联物料");
                multipleMaterialsRb.setText("多联物料");
                if (ONE_MATERIALS.equals(materials_key)) {
                    oneMaterialsRb.setChecked(true);
                } else {
                    multipleMaterialsRb.setChecked(true);
                }
                setDeskChecked();
                break;
            case UNKNOWN_PRINTER:
            case HOLD_PRINTER:
            default:
                setSpChecked();
                materialVisible = View.GONE;
                break;
        }

        // A GONE result is turned into INVISIBLE, so the material row keeps its space and the
        // layout below it does not shift between printer types.
        if (materialVisible == View.GONE) {
            materialVisible = View.INVISIBLE;
        }
        printerMaterialLl.setVisibility(materialVisible);
    }

    private void setSpChecked() {
        // Builds the summary text from the flags with " + " separators; for example, main and stub
        // checked gives "打印:主运单 + 存根".
        StringBuilder printType = new StringBuilder();
        printType.append("打印:");
        // The attached tile is made visible again here because setDeskChecked may have hidden it.
        linearAttachedJoint.setVisibility(View.VISIBLE);
        if (mainWaybillChecked) {
            printType.append("主运单");
            linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.checked_bg));
            // Each tile picks its selected or unselected image, in the "_np" variant when
            // isCityTypeTemplate is true.
            printerMainWaybill.setImageDrawable(isCityTypeTemplate ? getResources().getDrawable(R.drawable.sp_main_selected_np) : getResources().getDrawable(R.drawable.sp_main_selected));
        } else {
            linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
            printerMainWaybill.setImageDrawable(isCityTypeTemplate ? getResources().getDrawable(R.drawable.sp_main_unselected_np) : getResources().getDrawable(R.drawable.sp_main_unselected));
        }

        if (attachedChecked) {
            printType.append((mainWaybillChecked ? " + " : "") + "附加联");
            linearAttachedJoint.setBackground(getResources().getDrawable(R.drawable.checked_bg));
            printerAttachedJoint.setImageDrawable(isCityTypeTemplate ? getResources().getDrawable(R.drawable.sp_attached_selected_np) : getResources().getDrawable(R.drawable.sp_attached_selected));
        } else {
            linearAttachedJoint.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
            printerAttachedJoint.setImageDrawable(isCityTypeTemplate ? getResources().getDrawable(R.drawable.sp_attached_unselected_np) : getResources().getDrawable(R.drawable.sp_attached_unselected));
        }

        if (stubChecked) {
            printType.append((mainWaybillChecked || attachedChecked ? " + " : "") + "存根");
            linearStub.setBackground(getResources().getDrawable(R.drawable.checked_bg));
            printerStub.setImageDrawable(isCityTypeTemplate ? getResources().getDrawable(R.drawable.sp_stub_selected_np) : getResources().getDrawable(R.drawable.sp_stub_selected));
        } else {
            linearStub.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
            printerStub.setImageDrawable(isCityTypeTemplate ? getResources().getDrawable(R.drawable.sp_stub_unselected_np) : getResources().getDrawable(R.drawable.sp_stub_unselected));
        }
        printerType.setText(printType.toString());
    }

    private void setDeskChecked() {
        StringBuilder printType = new StringBuilder();
        printType.append("打印:");
        // In multiple-materials mode the attached tile is hidden and the main tile stands for main
        // plus attached, but attachedChecked still decides whether a separator goes before the
        // stub text.
        if (MULTIPE_MATERIALS.equals(materials_key)) {
            linearAttachedJoint.setVisibility(View.GONE);
            if (mainWaybillChecked) {
                printType.append("主运单 + 附加联");
                linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                printerMainWaybill.setImageDrawable(getResources().getDrawable(R.drawable.desk_main_selected));
            } else {
                linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
                printerMainWaybill.setImageDrawable(getResources().getDrawable(R.drawable.desk_main_unselected));
            }

            if (stubChecked) {
                printType.append((mainWaybillChecked || attachedChecked ? " + " : "") + "存根");
                linearStub.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                printerStub.setImageDrawable(getResources().getDrawable(R.drawable.desk_stub_selected));
            } else {
                linearStub.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
                printerStub.setImageDrawable(getResources().getDrawable(R.drawable.desk_stub_unselected));
            }
        } else {
            // One-material desk mode draws the same three tiles as the SP layout, but always with
            // the non "_np" images.
            linearAttachedJoint.setVisibility(View.VISIBLE);
            if (mainWaybillChecked) {
                printType.append("主运单");
                linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                printerMainWaybill.setImageDrawable(getResources().getDrawable(R.drawable.sp_main_selected));
            } else {
                linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
                printerMainWaybill.setImageDrawable(getResources().getDrawable(R.drawable.sp_main_unselected));
            }

            if (attachedChecked) {
                printType.append((mainWaybillChecked ? " + " : "") + "附加联");
                linearAttachedJoint.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                printerAttachedJoint.setImageDrawable(getResources().getDrawable(R.drawable.sp_attached_selected));
            } else {
                linearAttachedJoint.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
                printerAttachedJoint.setImageDrawable(getResources().getDrawable(R.drawable.sp_attached_unselected));
            }

            if (stubChecked) {
                printType.append((mainWaybillChecked || attachedChecked ? " + " : "") + "存根");
                linearStub.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                printerStub.setImageDrawable(getResources().getDrawable(R.drawable.sp_stub_selected));
            } else {
                linearStub.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
                printerStub.setImageDrawable(getResources().getDrawable(R.drawable.sp_stub_unselected));
            }
        }
        printerType.setText(printType.toString());
    }

    private void complate() {
        // Returns early without saving or finishing when validation shows a toast.
        if (checkInValidation()) return;
        PrinterSettingBean bean = new PrinterSettingBean();
        bean.setMainWaybillChecked(mainWaybillChecked);
        bean.setAttachedChecked(attachedChecked);
        bean.setStubChecked(stubChecked);
        bean.setMaterialType(materials_key);
        bean.setCityTypeTemplate(isCityTypeTemplate);
        bean.setPrintMailing(isPrintMailing);
        // Printer address and name come from PrinterIni at save time, so they reflect the last
        // confirmed dialog choice.
        bean.setPrintMacAddr(PrinterIni.getDefaultPrinterAddr());
        bean.setPrintMacName(PrinterIni.getDefaultPrinterName());

        String json = GsonUtils.bean2Json(bean);
        // In CHANGE mode the JSON travels only in the result Intent and preferences are left
        // unchanged; in SETTING mode it is stored and an empty result is set.
        if (settingType == CHANGE) {
            Intent data = new Intent();
            data.putExtra(PRINTERKEY, json);
            setResult(Activity.RESULT_OK, data);
        } else {
            setPrintSetting(PrinterSettingActivity.this, json);
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();

    }

    private boolean checkInValidation() {
        // Checked first, so the printer message wins when both conditions fail.
        if (PrinterIni.getAddedPrinters() == null || PrinterIni.getAddedPrinters().isEmpty()) {
            ToastUtils.showShort(PrinterSettingActivity.this, "还未添加打印机");
            return true;
        }

        if (!mainWaybillChecked && !attachedChecked && !stubChecked) {
            ToastUtils.showShort(PrinterSettingActivity.this, "还未选择打印模版");
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so a late bridge event cannot call reInitBtn on a
        // destroyed activity.
        ComModuleBridge.unregisterDataCallback(KEY_MODULE_BRIDGE_PRINTER_MAIN,
                mDataCallback);
        super.onDestroy();
    }

    public static void gotoActivity(Activity context, int type) {
        // Started with plain startActivity, so the result set in complate is not delivered to the
        // caller; the CHANGE JSON only reaches callers that use gotoActivityForResult.
        Intent intent = new Intent(context, PrinterSettingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void gotoActivityForResult(Activity context, int type, int requestCode) {
        Intent intent = new Intent(context, PrinterSettingActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    public static void setPrintSetting(Context context, String printSetting) {
        SharePreferencesUtil.putString(context, SHAREKEY, printSetting);
    }

    public static PrinterSettingBean getPrinterSettingBean(Context context) {
        // Returns null both when nothing is stored and when the stored JSON fails to parse, in
        // which case the stack trace is printed.
        String bean = SharePreferencesUtil.getString(context, SHAREKEY);
        if (!StringUtils.isEmpty(bean)) {
            try {
                PrinterSettingBean printerSettingBean = GsonUtils.json2Bean(bean, PrinterSettingBean.class);
                return printerSettingBean;
            } catch (JsonSyntaxException jse) {
                jse.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the stored JSON string as is, without parsing it.
     */
    public static String getPrinterSettingBeanByJson(Context context) {
        return SharePreferencesUtil.getString(context, SHAREKEY);
    }

    /**
     * get the type of the default printer
     */
    public int getPrinterType(String defaultPrinterName) {
        int printerType;
        String printSeries = BluetoothManager.getInstance().getPrinterSeries(PrinterIni.getDefaultPrinterAddr(),
                defaultPrinterName);
        // Series "106SPBU" or "SNBC" give DP_PRINTER and UNKNOWN gives UNKNOWN_PRINTER; any other
        // series, including null, falls through to SP_PRINTER.
        if ("106SPBU".equals(printSeries) || "SNBC".equals(printSeries)) {
            printerType = DP_PRINTER;
        } else if (UNKONWN_PRINTER.equals(printSeries)) {
            printerType = UNKNOWN_PRINTER;
        } else {
            printerType = SP_PRINTER;
        }
        return printerType;
    }

    public int getMaterialVisible(String defaultPrinterName) {
        // Repeats the series lookup, so the visibility follows a fresh classification rather than
        // the one made by the caller.
        int printerType = getPrinterType(defaultPrinterName);
        int materialVisible = View.GONE;

        // VISIBLE only for SP and DP printers; every other code, including values outside the
        // known set, yields GONE.
        switch (printerType) {
            case UNKNOWN_PRINTER:
                materialVisible = View.GONE;
                break;
            case SP_PRINTER:
                materialVisible = View.VISIBLE;
                break;
            case DP_PRINTER:
                materialVisible = View.VISIBLE;
                break;
            case HOLD_PRINTER:
                materialVisible = View.GONE;
                break;
            default:
                materialVisible = View.GONE;
                break;
        }
        return materialVisible;
    }
}
