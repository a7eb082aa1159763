/*
 * Screen for managing Bluetooth printers. The upper list shows printers stored through PrinterIni,
 * and the lower list fills with printers reported by a BluetoothManager scan. The refresh button,
 * or the return from the Bluetooth enable request, starts discovery and swaps the button for a
 * progress bar until onDiscoveryFinished, or until a 3 second fallback after a failed start.
 * Tapping install on a scanned printer bonds it, stores it and removes it from the scan list,
 * while tapping a stored printer offers to delete it. Both changes are announced through
 * ComModuleBridge with PrinterSettingActivity's flag.
 */
package com.elmelix.unite.messagemodule.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.serenegiant.common.BaseActivity;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.OnScanDeviceListener;
import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.bridge.ComModuleBridge;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.DividerItemDecoration;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.messagemodule.R;
import com.elmelix.unite.messagemodule.adapter.PrinterInstallAdapter;
import com.elmelix.unite.messagemodule.adapter.PrinterSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description：打印机设置
 */

public class PrinterManagerActivity extends BaseActivity implements OnScanDeviceListener,
                                        PrinterInstallAdapter.OnClickBtnListener,
                                        PrinterSelectAdapter.OnItemClickListener,
                                        View.OnClickListener {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to resume the
     * refresh once the system Bluetooth enable prompt returns.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    ComTopBarNew mToolBar;
    RecyclerView mRecyclerPrinterManageAddedDevices;
    TextView mTvPrinterMangeNoDevice;
    ProgressBar mProgressPrinterManagerRefresh;
    Button mBtnPrinterManagerRefresh;
    RecyclerView mRecyclerPrinterManageScannedDevices;

    /**
     * Shared singleton from BluetoothManager.getInstance(); the listener and receiver registered
     * on it in initProcess are released in onDestroy, after which this field is null.
     */
    private BluetoothManager mBluetoothManage;
    /**
     * Printers found in the current scan, in arrival order; the same list object backs
     * mScannedAdapter, so changes here show after notifyDataSetChanged.
     */
    private List<PrinterInfo> mScannedPrinters;

    private PrinterSelectAdapter mAddedAdapter;
    private PrinterInstallAdapter mScannedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdpart_printer_manage);
        // Views must be looked up before the toolbar and lists are set up, since both use these
        // fields.
        initViewById();

        initToolBar();

        initProcess();
    }

    private void initViewById() {
        mToolBar = findViewById(R.id.toolBar);
        mRecyclerPrinterManageAddedDevices = findViewById(R.id.recycler_printerManage_addedDevices);
        mTvPrinterMangeNoDevice = findViewById(R.id.tv_printerMange_noDevice);
        mProgressPrinterManagerRefresh = findViewById(R.id.progress_printerManager_refresh);
        mBtnPrinterManagerRefresh = findViewById(R.id.btn_printerManager_refresh);
        mRecyclerPrinterManageScannedDevices = findViewById(R.id.recycler_printerManage_scanedDevices);
        mBtnPrinterManagerRefresh.setOnClickListener(this);
    }

    private void initToolBar() {
        mToolBar.setTitle(R.string.third_device_manager);
        mToolBar.setUpNavigate(R.drawable.topbarnew_comm_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Registers this activity for scan callbacks before any discovery can start, then builds both
     * lists.
     */
    private void initProcess() {
        mBluetoothManage = BluetoothManager.getInstance();
        mBluetoothManage.registerAutoPairedReceiver(this);
        mBluetoothManage.setOnScanDeviceListener(this);

        List<PrinterInfo> addedPrinters = PrinterIni.getAddedPrinters();
        // The empty hint depends only on stored printers here; onFoundDevice hides it later once
        // any scan result arrives.
        if(!addedPrinters.isEmpty()) {
            mTvPrinterMangeNoDevice.setVisibility(View.GONE);
        }else{
            mTvPrinterMangeNoDevice.setVisibility(View.VISIBLE);
        }
        mScannedPrinters = new ArrayList<>();
        // The stored-printer adapter gets the list returned by PrinterIni.getAddedPrinters at this
        // moment.
        mAddedAdapter = new PrinterSelectAdapter(this,addedPrinters);
        mScannedAdapter = new PrinterInstallAdapter(this,mScannedPrinters);
        mRecyclerPrinterManageAddedDevices.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerPrinterManageScannedDevices.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerPrinterManageAddedDevices.setAdapter(mAddedAdapter);
        mRecyclerPrinterManageScannedDevices.setAdapter(mScannedAdapter);

        mRecyclerPrinterManageAddedDevices.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerPrinterManageScannedDevices.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Listeners are set after setAdapter; PrinterSelectAdapter attaches its row click handler
        // only when a listener is present at bind time.
        initListener();
    }

    private void initListener() {
        mAddedAdapter.setOnItemClickListener(this);
        mScannedAdapter.setOnClickBtnListener(this);
    }

    @Override
    protected void onDestroy() {
        // Discovery is stopped before the listener is removed and the receiver unregistered, and
        // the field is cleared last, so every call here still has a manager.
        mBluetoothManage.stopDiscovering();
        mBluetoothManage.removeOnScanDeviceListener(this);
        mBluetoothManage.unRegisterAutoPairedReceiver(this);
        mBluetoothManage = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_printerManager_refresh) {
            // With Bluetooth off, nothing is scanned here; the enable request is sent and
            // onActivityResult runs the scan steps instead.
            if(!mBluetoothManage.isEnable()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
                return;
            }
            mProgressPrinterManagerRefresh.clearAnimation();
            mBtnPrinterManagerRefresh.setVisibility(View.GONE);
            mProgressPrinterManagerRefresh.setVisibility(View.VISIBLE);
            // If discovery fails to start, onDiscoveryFinished may never come, so the button is
            // restored by a delayed post after 3000 ms and a short toast is shown.
            if(!mBluetoothManage.doDiscovery()) {
                ToastUtils.showShort(this,"扫描启动失败");
                mBtnPrinterManagerRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBtnPrinterManagerRefresh.setVisibility(View.VISIBLE);
                        mProgressPrinterManagerRefresh.setVisibility(View.GONE);
                    }
                },3000);
            }
        }
    }

    @Override
    public void onFoundDevice(PrinterInfo printer) {
        // Duplicate check: the new device is skipped when its address contains the address of any
        // already listed printer, so repeated reports for one device add one row.
        for (PrinterInfo scanned : mScannedPrinters) {
            if(printer.getAddr().contains(scanned.getAddr())) {
                return;
            }
        }
        mTvPrinterMangeNoDevice.setVisibility(View.GONE);
        // Printers already stored get label 2, which PrinterInstallAdapter shows as a disabled
        // installed button; other labels are left as reported.
        if(PrinterIni.isExsitPrinter(printer.getAddr())) {
            printer.setLabel(2);
        }

        mScannedPrinters.add(printer);
        mScannedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDiscoveryFinished() {
        mBtnPrinterManagerRefresh.setVisibility(View.VISIBLE);
        mProgressPrinterManagerRefresh.setVisibility(View.GONE);
    }

    @Override
    public void onClickBtn(int position) {
        // Rejects stale or out-of-range positions, including the -1 that getAdapterPosition
        // returns for a row no longer in the adapter.
        if(mScannedPrinters == null || position < 0 || position >= mScannedPrinters.size()) {
            return ;
        }
        PrinterInfo printer = mScannedPrinters.get(position);
        // Bonding is requested, and the printer is stored right after, without waiting for the
        // bond result.
        mBluetoothManage.createBond(printer.getAddr());
        PrinterIni.addPrinter(printer);
        // The first stored printer becomes the default: with an empty store, adding one gives size
        // 1 and sets default index 0.
        if(PrinterIni.getAddedPrinters().size() == 1) {
            PrinterIni.setDefaultPrinterIndex(0);
        }
        mAddedAdapter.notifyDataSetChanged();
        // Removing by position after the get above keeps the index valid; the scan list shrinks by
        // one and the row disappears on refresh.
        mScannedPrinters.remove(position);
        mScannedAdapter.notifyDataSetChanged();
        // Tells the printer main screen, through the bridge, that the stored set changed; an empty
        // Bundle is sent.
        ComModuleBridge.notifyDataCallback("com.elmelix.unite.thirdpart.bluetooth.view.activity.PrinterMainActivity", PrinterSettingActivity.FLAG_MODULE_BRIDGE_PRINTER_MAIN,new Bundle());
    }

    @Override
    public void onItemClick(final int position) {
        // The position comes from the row's bind-time index and is used directly against the
        // stored list; the dialog title falls back to the address when the name is empty.
        PrinterInfo printer = PrinterIni.getAddedPrinters().get(position);
        String title = !TextUtils.isEmpty(printer.getName())?printer.getName():printer.getAddr();
        new CustomDialogNew.Builder(this)
                .setTitle(title)
                .setMessage("是否忽略该设备？")
                .setPositiveButton("忽略", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index = PrinterIni.getDefaultPrinterIndex();
                        // With several printers, deleting the default one resets the default to
                        // index 0; for example, three printers with default 1 and row 1 deleted
                        // give default 0. With one printer left, the empty hint is shown because
                        // the list becomes empty.
                        if(PrinterIni.getAddedPrinters().size() > 1) {
                            if(index == position) {
                                PrinterIni.setDefaultPrinterIndex(0);
                            }
                        }else {
                            mTvPrinterMangeNoDevice.setVisibility(View.VISIBLE);
                        }
                        // Deletion happens after the default index check, which compares against
                        // positions as they were before removal.
                        PrinterIni.deletePrinter(position);
                        mAddedAdapter.notifyDataSetChanged();
                        ComModuleBridge.notifyDataCallback("com.elmelix.unite.thirdpart.bluetooth.view.activity.PrinterMainActivity",PrinterSettingActivity.FLAG_MODULE_BRIDGE_PRINTER_MAIN,new Bundle());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repeats the refresh steps from onClick, including the 3000 ms fallback if discovery
        // fails to start.
        if(requestCode == REQUEST_ENABLE_BT) {
            mProgressPrinterManagerRefresh.clearAnimation();
            mBtnPrinterManagerRefresh.setVisibility(View.GONE);
            mProgressPrinterManagerRefresh.setVisibility(View.VISIBLE);
            if(!mBluetoothManage.doDiscovery()) {
                ToastUtils.showShort(this,"扫描启动失败");
                mBtnPrinterManagerRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBtnPrinterManagerRefresh.setVisibility(View.VISIBLE);
                        mProgressPrinterManagerRefresh.setVisibility(View.GONE);
                    }
                },3000);
            }
        }
    }
}
