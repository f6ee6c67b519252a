/*
 * Static entry point for the stored UserAccount: it reads the account through UserAccountDao,
 * starts network commands that create or refresh it, and saves their results back. registerForUid
 * picks one of three commands: UserLoginCommand when the stored account is isLoginedQQ,
 * TempUserLoginCommand for any other stored account, or RegisterForUidCommand when nothing is
 * stored or logined is false. The two login callbacks route success into onRegisterSuccess, which
 * saves the account and posts a UserAccountChangedEvent on EventBus. getUserAccount itself starts
 * registration whenever nothing is stored, guarded by the shared isRegistering flag, so every
 * getter built on it has that side effect.
 */
package com.tencent.ixladex.sns.model.useraccount;

import android.app.AlertDialog;
import android.content.Context;

import com.tencent.beacon.event.UserAction;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.eventbus.UserAccountChangedEvent;
import com.tencent.ixladex.routefavorite.UserRouteFavoriteManager;
import com.tencent.ixladex.sns.model.RegisterForUidCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyTimeUti;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import de.greenrobot.event.EventBus;

import ixladex.user_login_t;

import nornefen.OnMapEvent;
import nornefen.OnRouteEvent;

public class UserAccountManager {
    private static UserAccountManager instance = null;

    /**
     * Set before a RegisterForUidCommand is started so that repeated calls start only one; it is
     * package-visible and is not reset in this class, so another class must clear it before a
     * second registration can start.
     */
    static boolean isRegistering = false;

    public static final int START_LOGIN_PAGE_REQUEST_CODE = 1001;

    public static final long ANONYMITY_UID = -1L;
    private user_login_t userLogin = null;

    private UserAccountManager() {

    }

    public static UserAccountManager getInstance() {
        if (null == instance)
            instance = new UserAccountManager();

        return instance;
    }

    /**
     * Builds a new user_login_t from the stored account on each call; on a first run
     * getUserAccount returns null (after starting registration), so this returns null too.
     */
    public user_login_t getUserLogin() {
        UserAccount userAccount = UserAccountManager.getUserAccount();
        if (userAccount == null)
            return null;
        else {
            return getUserLogin(userAccount);
        }
    }

    /**
     * Copies the account's identity fields into a new user_login_t, with pf fixed to "android" and
     * the app version added; any exception, including one from a null account, is logged and
     * yields null instead of a partly filled object.
     */
    public static user_login_t getUserLogin(UserAccount userAccount) {
        try {
            user_login_t user_login_t = new user_login_t();
            user_login_t.setUser_id(userAccount.getUserId());
            user_login_t.setUip(userAccount.getIp());
            user_login_t.setSession_id(userAccount.getSessionId());
            user_login_t.setUin(userAccount.getUin());
            user_login_t.setPf("android");
            user_login_t.setVersion(MapApplication.getAppVersion());
            user_login_t.setIs_login(userAccount.isLoginedQQ());
            // QIMEI is read only once StatServiceUtil reports it is initialised; if reading it
            // throws, imei is simply left unset.
            if(StatServiceUtil.sInit)
            {
            	try{
            		user_login_t.setImei(UserAction.getQIMEI());
            	}catch (Exception e) {
				}
            }
            return user_login_t;
        } catch (Exception e) {
            Log.e("UserAccountManager", Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Returns the stored account or null; on null it also starts uid registration, but this caller
     * still gets null and must ask again later.
     */
    public static UserAccount getUserAccount() {
        UserAccount userAccount = UserAccountDao.getInstance().getUserAccount();

        if (userAccount == null) {
            // 第一次使用，缺少userAccount,先注册uid
            execRegisterForUidCommand();
        }

        return userAccount;
    }

    /**
     * Always yields an id: with no stored account it falls back to a device-local id taken from
     * the clock and persisted under DEFAULT_UID. For example, the first call stores the current
     * millisecond count T, and every later call returns T until an account is saved.
     */
    public static long getUID() {
        UserAccount userAccount = UserAccountDao.getInstance().getUserAccount();
        long userId = 0;
        if (userAccount == null) {

            if (com.tencent.ixladex.util.config.GlobalConfigHelper.hasKey("DEFAULT_UID")) {
                userId = GlobalConfigHelper.getLong("DEFAULT_UID", System.currentTimeMillis());
            } else {
                userId = System.currentTimeMillis();
                GlobalConfigHelper.putLong("DEFAULT_UID", userId);
            }
        } else {
            userId = userAccount.getUserId();

        }

        return userId;
    }

    /**
     * The account is stored before the event is posted, so subscribers that read UserAccountDao
     * see the new account; synchronized on the class so that concurrent saves run one at a time.
     */
    public static synchronized void saveUserAccount(UserAccount userAccount) {
        UserAccountDao.getInstance().save(userAccount);
        EventBus.getDefault().post(new UserAccountChangedEvent(userAccount));
    }

    /**
     * ctx is not read; setUpdate(true) makes the request carry confirm_login 0.
     */
    private static void execLoginCommand(Context ctx, UserAccount userAccount) {
        UserLoginCommand userLoginCommand = new UserLoginCommand(userAccount);
        userLoginCommand.setUpdate(true);
        userLoginCommand.setCallBack(new LoginResultCallBack());
        userLoginCommand.execute();
    }

    private static void execTempUserLoginCommand(UserAccount userAccount) {
        TempUserLoginCommand loginCommand = new TempUserLoginCommand(userAccount);
        loginCommand.setCallBack(new TempLoginResultCallBack());
        loginCommand.execute();
    }

    private static void execRegisterForUidCommand() {
        if (isRegistering) {
            return;
        }
        isRegistering = true;
        RegisterForUidCommand registerForUidCommand = new RegisterForUidCommand();
        registerForUidCommand.setRegisterForUidCommandCallBack(new RegisterForUidResultHandler());
        registerForUidCommand.execute();
    }

    public static void registerForUid(Context ctx, boolean logined) {
        Log.d("UserAccountManager", "\u6267\u884C registerForUid");
        UserAccount userAccount = UserAccountDao.getInstance().getUserAccount();

        // A login is refreshed only when logined is true and an account is stored; in every other
        // case, including logined true with nothing stored, a new uid is registered.
        if (logined && userAccount != null) {
            if (userAccount.isLoginedQQ()

                    ) {
                Log.d("UserAccountManager", "execLoginCommand");
                execLoginCommand(ctx, userAccount);
            } else {
                Log.d("UserAccountManager", "execTempUserLoginCommand");
                execTempUserLoginCommand(userAccount);
            }
        } else {
            Log.d("UserAccountManager", "execRegisterForUidCommand");
            execRegisterForUidCommand();
        }
    }

    /**
     * The previous account is read before it is overwritten because syncDeleteOldSub must run only
     * when an account existed before; a first registration skips it.
     */
    static void onRegisterSuccess(UserAccount userAccount) {
        UserAccount oldaccount = UserAccountDao.getInstance().getUserAccount();

        saveUserAccount(userAccount);

        if (oldaccount != null) {
            UserRouteFavoriteManager.getInstance().syncDeleteOldSub();
        }
        if (userAccount != null) {
            Log.d("UserAccountManager", "onRegisterSuccess: " + userAccount.toString());
        }
    }

    /**
     * Goes through getUserAccount, so with no stored account it returns false and also starts
     * registration.
     */
    public static boolean isLoginedQQ() {
        UserAccount userAccount = UserAccountManager.getUserAccount();
        if (userAccount == null)
            return false;
        return userAccount.isLoginedQQ();
    }

    /**
     * Changes the flag only for an account whose isLoginedQQ is true; otherwise the call does
     * nothing.
     */
    public static void setSyncToWeibo(boolean sync) {
        if (isLoginedQQ()) {
            UserAccount userAccount = UserAccountManager.getUserAccount();
            userAccount.setSyncToWeibo(sync);
            UserAccountManager.saveUserAccount(userAccount);
        }
    }

    /**
     * Returns true when no account is stored.
     */
    public static boolean isSyncToWeibo() {
        UserAccount userAccount = UserAccountManager.getUserAccount();
        if (userAccount != null) {
            return userAccount.isSyncToWeibo();
        }
        return true;
    }
    
    /**
     * Drops the current login by calling registerForUid with logined false (which does nothing if
     * a registration is already running), then shows a dialog whose text includes date formatted
     * by MyTimeUti; account is not used.
     */
    public static void showLoginedAtAnotherPlaceDialog(final Context context, int date, String account)
    {
    	registerForUid(null, false);
    	
    	String datestr = MyTimeUti.getTimeShowStr(date);
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("已下线提示");
		String msg = "你的账号已于" + datestr + "在其他地方登录, 请注意账号安全";
		builder.setMessage(msg);
		
		builder.setPositiveButton("确定", new LoginPromptClickListener(context));
		builder.setOnKeyListener(new DialogBackKeyListener());
		builder.show();
    }
    
    public static void showLoginedAtAnotherPlaceDialog(final Context context, int date)
    {
    	showLoginedAtAnotherPlaceDialog(context, date, null);
    }

    /**
     * Uses getUserAccount's id, so the result is false when no account is stored; user_id is
     * widened from int to long for the comparison.
     */
    public static boolean isMyReportIncident(int user_id) {
        UserAccount userAccount = UserAccountManager.getUserAccount();
        if (userAccount != null && userAccount.getUserId() == user_id) {
            return true;
        }
        return false;
    }

    /**
     * Uses getUID, so without a stored account an event matches only if its user_id equals the
     * local DEFAULT_UID value.
     */
    public static boolean isMyReportEvent(OnRouteEvent event) {
        if (event != null && UserAccountManager.getUID() == event.getUser_id()) {
            return true;
        }
        return false;
    }

    public static boolean isMyReportEvent(OnMapEvent event) {
        if (event != null && UserAccountManager.getUID() == event.getUser_id()) {
            return true;
        }
        return false;
    }
}
