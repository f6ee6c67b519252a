/*
 * Works out at construction which dual-SIM telephony interface the device offers and which SIM
 * slot is active. It probes in a fixed order: the CPTelephonyManager class (type 0), then
 * MSimTelephonyManager (type 2), then a "phone2" system service (type 3 if it is a
 * TelephonyManager, otherwise 4), then a getCallStateGemini method (type 1). Within the branch
 * that matches, the first slot whose SIM state equals 5 becomes activeSimSlot, with slot 0
 * preferred. getSubscriberId, getNetworkOperator and sendSms then dispatch on simApiType and
 * activeSimSlot, mostly through reflection. If no slot was found they return null or do nothing.
 * getInstance shares one lazily created instance, although the constructor is public.
 */
package com.tencent.ixladex.kapalaiadapter;

import android.content.Context;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DualSimUtil
{
  private static DualSimUtil instance = null;

  public static DualSimUtil getInstance()
  {
    if (instance == null)
      instance = new DualSimUtil();
    return instance;
  }

  public DualSimUtil()
  {
    int dualSimType = -1;
    Object telephonyClass = null;
    // The default TelephonyManager is the fallback service. The Gemini branch calls into it, and
    // types 3 and 4 cast it for slot 0.
    this.telephonyService = MapApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    try {
      // A missing class is only printed, which leaves telephonyClass null so the next probe runs.
      telephonyClass = Class.forName("com.yulong.android.telephony.CPTelephonyManager"); } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    if (telephonyClass != null) {
      dualSimType = 0;
      try {
        // Null argument types and values select and call the no-argument static getDefault, whose
        // result replaces the default service.
        this.telephonyService = invokeStaticMethod("com.yulong.android.telephony.CPTelephonyManager", "getDefault", null, null);
        Method getDualSimState = this.telephonyService.getClass().getDeclaredMethod("getDualSimState", new Class[] { Integer.TYPE });
        // This interface numbers the slots 1 and 2, while activeSimSlot stores 0 or 1.
        int status1 = ((Integer)getDualSimState.invoke(this.telephonyService, new Object[] { Integer.valueOf(1) })).intValue();
        int status2 = ((Integer)getDualSimState.invoke(this.telephonyService, new Object[] { Integer.valueOf(2) })).intValue();
        if (status1 == 5)
          this.activeSimSlot = 0;
        else if (status2 == 5)
          this.activeSimSlot = 1;
      }
      catch (Exception e) {
        // A failure here leaves activeSimSlot at -1 while the type stays 0, so every public call
        // treats the device as having no usable slot.
        e.printStackTrace();
      }

    }
    else
    {
      try
      {
        telephonyClass = Class.forName("android.telephony.MSimTelephonyManager");
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
      if (telephonyClass != null) {
        dualSimType = 2;
        try {
          this.telephonyService = invokeStaticMethod("android.telephony.MSimTelephonyManager", "getDefault", null, null);
          Method getSimState = this.telephonyService.getClass().getDeclaredMethod("getSimState", new Class[] { Integer.TYPE });
          // This interface numbers the slots 0 and 1.
          int sub1State = ((Integer)getSimState.invoke(this.telephonyService, new Object[] { Integer.valueOf(0) })).intValue();
          int sub2State = ((Integer)getSimState.invoke(this.telephonyService, new Object[] { Integer.valueOf(1) })).intValue();
          if (sub1State == 5)
            this.activeSimSlot = 0;
          else if (sub2State == 5)
            this.activeSimSlot = 1;
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        Object secondaryService = null;
        try {
          secondaryService = MapApplication.getContext().getSystemService("phone2");
        } catch (Exception e) {
          Log.i("sosoMap", "Exception");
        }
        if (secondaryService != null) {
          // Type 3 allows the later direct casts to TelephonyManager. Type 4 needs reflection for
          // the second slot.
          if ((secondaryService instanceof TelephonyManager))
            dualSimType = 3;
          else {
            dualSimType = 4;
          }
          this.secondaryTelephonyService = secondaryService;
          try {
            Method getSimState = this.secondaryTelephonyService.getClass().getDeclaredMethod("getSimState", new Class[0]);
            // This is still the default TelephonyManager, whose getSimState returns 5 for
            // SIM_STATE_READY.
            int cardState0 = ((TelephonyManager)this.telephonyService).getSimState();
            int cardState1 = ((Integer)getSimState.invoke(this.secondaryTelephonyService, new Object[0])).intValue();
            if (cardState0 == 5)
              this.activeSimSlot = 0;
            else if (cardState1 == 5)
              this.activeSimSlot = 1;
          }
          catch (Exception e)
          {
          }
        }
        else {
          Object callStateGemini = null;
          {
            try
            {
              // The probe only checks that the method exists on TelephonyManager. The calls below
              // look up getSimStateGemini on the service's runtime class.
              callStateGemini = TelephonyManager.class.getDeclaredMethod("getCallStateGemini", new Class[] { Integer.TYPE });
            } catch (Exception e) {
            }
            if (callStateGemini != null) {
              dualSimType = 1;
              try {
                // getDeclaredMethod finds only methods declared by that exact class, not inherited
                // ones. A NoSuchMethodException goes to the empty catch and leaves the slot at -1.
                Method getSimStateGemini = this.telephonyService.getClass().getDeclaredMethod("getSimStateGemini", new Class[] { Integer.TYPE });
                int myCardState0 = ((Integer)getSimStateGemini.invoke(this.telephonyService, new Object[] { Integer.valueOf(0) })).intValue();
                int myCardState1 = ((Integer)getSimStateGemini.invoke(this.telephonyService, new Object[] { Integer.valueOf(1) })).intValue();
                if (myCardState0 == 5)
                  this.activeSimSlot = 0;
                else if (myCardState1 == 5)
                  this.activeSimSlot = 1;
              } catch (Exception e) {
              }
            }
          }
        }
      }
    }
    // The type is recorded even when reading the slot states failed.
    this.simApiType = dualSimType;
  }

  /**
   * Calls a static method by name. setAccessible allows non-public methods, and a null array of
   * types or values means no parameters. The class object is passed as the receiver, which
   * reflection ignores for static methods.
   */
  private static Object invokeStaticMethod(String className, String methodName, Class<?>[] methodArgTypes, Object[] methodArgValues)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    Class targetClass = Class.forName(className);
    Method method = targetClass.getDeclaredMethod(methodName, methodArgTypes);
    method.setAccessible(true);
    return method.invoke(targetClass, methodArgValues);
  }

  public String getSubscriberId()
  {
    // Without an active slot there is nothing to query. An unmatched simApiType, including -1, or
    // any reflection failure also ends in null.
    if (this.activeSimSlot == -1) {
      return null;
    }
    Method method;
    int nextSimSlot;
    int currentSimSlot;
    try {
      switch (this.simApiType) {
      case 1:
        method = this.telephonyService.getClass().getDeclaredMethod("getSubscriberIdGemini", new Class[] { Integer.TYPE });
        // The first variable holds the index passed for slot 0 and the second the index for slot
        // 1. For example, type 0 with activeSimSlot 1 passes 2.
        nextSimSlot = 0;
        currentSimSlot = 1;
        return (String)method.invoke(this.telephonyService, new Object[] { Integer.valueOf(this.activeSimSlot == 0 ? nextSimSlot : currentSimSlot) });
      case 0:
        method = this.telephonyService.getClass().getDeclaredMethod("getDualSubscriberId", new Class[] { Integer.TYPE });
        nextSimSlot = 1;
        currentSimSlot = 2;
        return (String)method.invoke(this.telephonyService, new Object[] { Integer.valueOf(this.activeSimSlot == 0 ? nextSimSlot : currentSimSlot) });
      case 2:
        method = this.telephonyService.getClass().getDeclaredMethod("getSubscriberId", new Class[] { Integer.TYPE });
        nextSimSlot = 0;
        currentSimSlot = 1;
        return (String)method.invoke(this.telephonyService, new Object[] { Integer.valueOf(this.activeSimSlot == 0 ? nextSimSlot : currentSimSlot) });
      case 3:
        // Type 3 guarantees the second service is a TelephonyManager, so the cast holds.
        return this.activeSimSlot == 0 ? ((TelephonyManager)this.telephonyService).getSubscriberId() : ((TelephonyManager)this.secondaryTelephonyService).getSubscriberId();
      case 4:
        // For type 4 the second service's no-argument getSubscriberId is found and called by
        // reflection.
        return this.activeSimSlot == 0 ? ((TelephonyManager)this.telephonyService).getSubscriberId() : (String)this.secondaryTelephonyService.getClass().getDeclaredMethod("getSubscriberId", new Class[0]).invoke(this.secondaryTelephonyService, new Object[0]);
      }

    }
    catch (Exception e)
    {
    }
    return null;
  }

  public String getNetworkOperator()
  {
    // Same dispatch and slot mapping as getSubscriberId, asking for the network operator instead.
    if (this.activeSimSlot == -1) {
      return null;
    }
    Method method;
    int nextSimSlot;
    int currentSimSlot;
    try {
      switch (this.simApiType) {
      case 1:
        method = this.telephonyService.getClass().getDeclaredMethod("getNetworkOperatorGemini", new Class[] { Integer.TYPE });
        nextSimSlot = 0;
        currentSimSlot = 1;
        return (String)method.invoke(this.telephonyService, new Object[] { Integer.valueOf(this.activeSimSlot == 0 ? nextSimSlot : currentSimSlot) });
      case 0:
        method = this.telephonyService.getClass().getDeclaredMethod("getDualNetworkOperator", new Class[] { Integer.TYPE });
        nextSimSlot = 1;
        currentSimSlot = 2;
        return (String)method.invoke(this.telephonyService, new Object[] { Integer.valueOf(this.activeSimSlot == 0 ? nextSimSlot : currentSimSlot) });
      case 2:
        method = this.telephonyService.getClass().getDeclaredMethod("getNetworkOperator", new Class[] { Integer.TYPE });
        nextSimSlot = 0;
        currentSimSlot = 1;
        return (String)method.invoke(this.telephonyService, new Object[] { Integer.valueOf(this.activeSimSlot == 0 ? nextSimSlot : currentSimSlot) });
      case 3:
        return this.activeSimSlot == 0 ? ((TelephonyManager)this.telephonyService).getNetworkOperator() : ((TelephonyManager)this.secondaryTelephonyService).getNetworkOperator();
      case 4:
        return this.activeSimSlot == 0 ? ((TelephonyManager)this.telephonyService).getNetworkOperator() : (String)this.secondaryTelephonyService.getClass().getDeclaredMethod("getNetworkOperator", new Class[0]).invoke(this.secondaryTelephonyService, new Object[0]);
      }

    }
    catch (Exception e)
    {
    }
    return null;
  }

  public void sendSms(String sendNumber, String smsText)
  {
    if (this.activeSimSlot == -1)
      return;
    // Type 0 first tries the CPSmsManager class. An exception anywhere on that path falls through
    // to the service route below rather than returning.
    if (this.simApiType == 0) {
      try {
        Class smsManagerClass = Class.forName("com.yulong.android.telephony.CPSmsManager");
        if (smsManagerClass != null) {
          Constructor constructor = smsManagerClass.getDeclaredConstructor(new Class[0]);
          // The text goes as a single-element list, not split into parts.
          ArrayList arrayList = new ArrayList();
          arrayList.add(smsText);
          if (constructor != null) {
            constructor.setAccessible(true);
            Object smsManager = constructor.newInstance(new Object[0]);

            Method sendMethod = smsManagerClass.getDeclaredMethod("sendDualMultipartTextMessage", new Class[] { String.class, String.class, ArrayList.class, ArrayList.class, ArrayList.class, Integer.TYPE });

            if (sendMethod != null) {
              if (this.activeSimSlot == 0) {
                // This interface takes slot numbers 1 and 2, so slot 0 is sent as 1 and slot 1 as
                // 2.
                sendMethod.invoke(smsManager, new Object[] { sendNumber, null, arrayList, null, null, Integer.valueOf(1) });
              }
              else
              {
                sendMethod.invoke(smsManager, new Object[] { sendNumber, null, arrayList, null, null, Integer.valueOf(2) });
              }
              return;
            }
          }
        }
      } catch (Exception e) {
      }
    }
    // Every other type, or a failed CPSmsManager attempt, sends through a system service chosen by
    // slot: "isms" for slot 0, "isms2" for slot 1.
    String name = this.activeSimSlot == 0 ? "isms" : "isms2";
    try
    {
      Class serviceManagerClass = Class.forName("android.os.ServiceManager");
      Method getService = serviceManagerClass.getMethod("getService", new Class[] { String.class });
      // getService is static, so the receiver is null.
      Object binder = getService.invoke(null, new Object[] { name });
      // Errors on this path end the call silently.
      // The service's own sendText(destAddr, scAddr, text, sentIntent, deliveryIntent), found at run time.
      Object sms = com.android.internal.telephony.ISms.Stub.asInterface((IBinder)binder);
      sms.getClass().getMethod("sendText", String.class, String.class, String.class, android.app.PendingIntent.class,
          android.app.PendingIntent.class).invoke(sms, sendNumber, null, smsText, null, null);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Although these fields are declared last, their initializers run before the constructor body,
   * so the constructor's assignments are not overwritten. -1 means no interface detected.
   */
  private int simApiType = -1;

  /**
   * -1 means no ready SIM found; otherwise 0 or 1.
   */
  private int activeSimSlot = -1;

  private Object telephonyService = null;

  /**
   * Set only in the "phone2" branch, for types 3 and 4.
   */
  private Object secondaryTelephonyService = null;
}
