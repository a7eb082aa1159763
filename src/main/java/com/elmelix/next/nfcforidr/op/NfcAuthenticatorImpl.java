/*
 * Drives an NFCardReader that reads an ID card over NFC and a server at the given host and port,
 * with the reader reporting progress as messages to an inner Handler. onViewVisible and
 * onViewInvisible switch system NFC reading on and off. onReady starts one read per tag intent
 * under a fresh UUID token. The handler turns the terminal message codes into Callback calls and
 * clears the busy flag so the next read can start.
 */
package com.elmelix.next.nfcforidr.op;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import yishu.bluetooth.YSBluetoothCardReader.IdentityCard;
import yishu.nfc.YSnfcCardReader.NFCardReader;

/**
 *  Nfc认证器实现
 */
public class NfcAuthenticatorImpl implements NfcAuthenticator {
    private static final String TAG = "NfcAuthenticatorImpl";

    /**
     * Message codes the reader posts to the handler; only the last three end a read.
     */
    private static final int READ_START = 10000001;// 开始读卡
    private static final int READING = 20000002;// 读卡中
    private static final int READ_SUCCESS = 30000003;// 成功
    private static final int SERVER_ERROR = 90000001;// 服务器错误
    private static final int READ_FAIL = 90000009;// 读卡失败


    private NFCardReader mCardReader;
    private Context mContext;

    private NfcHandler mNfcHandler;
    /**
     * Nfc认证回调
     */
    private Callback mCallback;

    /**
     * Token of the read in progress, handed to onNfcSuccess so a result matches the read that
     * produced it.
     */
    private String mToken;

    /**
     * 是否正在读卡
     */
    private boolean mIsReadingCard;

    /**
     * Last result of EnableSystemNFCMessage; starts true before any attempt.
     */
    private boolean nfcReady = true;


    public NfcAuthenticatorImpl(Context context,
                                  String nfcHost,
                                  int nfcPort,
                                  Callback cb) {
        mContext = context;
        mCallback = cb;
        initArguments(nfcHost, nfcPort);
    }

    private void initArguments(String nfcHost, int nfcPort) {
        // Handler() with no looper binds to the constructing thread's looper, so reader messages
        // are handled on that thread.
        mNfcHandler = new NfcHandler();
        mCardReader = new NFCardReader(mNfcHandler, mContext);
        mCardReader.setTheServer(nfcHost, nfcPort);
        mCardReader.setlogflag(0);
    }

    @Override
    public void onViewVisible() {
        // 使能系统NFC读卡
        nfcReady = mCardReader.EnableSystemNFCMessage();
        if (!nfcReady) {
            mCallback.onNfcNotReady();
        }

    }

    @Override
    public void onViewInvisible() {
        // 不使能系统NFC读卡
        mCardReader.DisableSystemNFCMessage();
    }

    @Override
    public void onViewDestroy() {
        // Drops the reader, handler and context, so the instance cannot read again; the owner
        // discards it afterwards.
        mCardReader = null;
        mNfcHandler = null;
        mContext = null;
    }

    @Override
    public void onReady(Intent intent) {
        // A tag intent during a running read is logged and ignored; the flag is cleared only by
        // success, server-error or fail messages.
        if (mIsReadingCard) {
            // 正在读卡
            Log.d(TAG, "onReady: reading card");
        } else {
            mIsReadingCard = true;
            mToken = UUID.randomUUID().toString();
            mCardReader.NFCreadCardFast(intent,mToken);
        }
    }


    class NfcHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            Log.d(TAG, "handleMessage: message code, " + what);
            switch (what) {
                case READ_START:
                    //读卡开始
                    Log.d(TAG, "handleMessage: start reading card");
                    break;
                case READING:
                    //正在读卡
                    Log.d(TAG, "handleMessage: in reading card");
                    break;
                case READ_SUCCESS:
                    //读卡成功

                    IdentityCard card = (IdentityCard) msg.obj;
                    // Text fields are copied first, so the card is still reported if the photo
                    // step below fails.
                    IdCardInfo cardInfo = new IdCardInfo(card.name, card.sex, card.ethnicity, card.birth, card.address, card.cardNo,
                            card.authority, card.period);
                    try {
                        // Photo bytes are decoded, re-encoded as PNG (lossless, so the 60 quality
                        // hint has no effect) and stored as single-line Base64; any exception is
                        // logged and the card goes out without an avatar.
                        byte[] bytes = mCardReader.GetImage();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        ByteArrayOutputStream oStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 60, oStream);
                        cardInfo.setAvatar(Base64.encodeToString(oStream.toByteArray(), Base64.NO_WRAP));
                    } catch (Exception e) {
                        Log.e(TAG, "Fail to get user avatar: .", e);
                    }


                    Log.d(TAG, "handleMessage: user information received");

                    mCallback.onNfcSuccess(cardInfo, mToken);
                    mIsReadingCard = false;

                    break;
                case SERVER_ERROR:
                    //服务器错误
                    mCallback.onNfcServerError();
                    mIsReadingCard = false;
                    break;
                case READ_FAIL:
                    //读卡失败
                    mCallback.onNfcFail();
                    mIsReadingCard = false;
                    break;
                default:
                    // Unknown codes are only logged and leave the busy flag set.
                    Log.d(TAG, "handleMessage: unknown code," + what);
                    break;

            }
        }
    }


}
