/*
 * Gathers static helpers for activities. They cover a foreground check, a reflective lookup of the
 * running activity, jumpActivity overloads that build an Intent with extras and start it, and
 * picker launches for video and audio. A process-wide list holds activities that callers register
 * with addActivity and drop with removeActivity. finishActivityByName and finishAll reach only
 * activities registered in that list, which keeps references to them until they are removed.
 */
package cn.renlario.aonicardv.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//Activity 管理工具类
public class ActivityUtils {

	// 定义全局静态常量
	public static final int CHOOSE_VIDEO_REQUEST_CODE = 10086;
	public static final int CHOOSE_AUDIO_REQUEST_CODE = 10000;
	/**
	 * Kept free of duplicates by identity in addActivity; entries leave only through
	 * removeActivity.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();

	// 判断Activity是否处于栈顶
	public static boolean isTop(Activity activity) {
		boolean isTop = false;
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most the top task; only class names are compared, so
		// another instance of the same activity class on top also yields true.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (null != runningTaskInfos && !runningTaskInfos.isEmpty()) {
			// 获取栈顶的Activity名称
			String topActivityName = runningTaskInfos.get(0).topActivity.getClassName();
			// 获取当前Activity的名称
			String activityName = activity.getComponentName().getClassName();
			if (topActivityName.equals(activityName)) {
				isTop = true;
			}
		}
		return isTop;
	}

	/**
	 * 获取当前未暂停的Activity
	 */
	public static Activity getActivity() {
		// Reads private framework state by reflection: ActivityThread's mActivities map, then each
		// record's paused and activity fields. It returns the first record not paused in the map's
		// iteration order, or null when none is found or a class, method or field lookup fails.
		try {
			Class activityThreadClass = Class.forName("android.app.ActivityThread");
			Method currentActivityThread = activityThreadClass.getMethod("currentActivityThread");
			Object currentActivityObject = currentActivityThread.invoke(null);
			Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
			mActivitiesField.setAccessible(true);
			Map<Object, Object> activities = (Map<Object, Object>) mActivitiesField.get(currentActivityObject);
			for (Object activityRecord : activities.values()) {
				Class activityRecordClass = activityRecord.getClass();
				Field pausedField = activityRecordClass.getDeclaredField("paused");
				pausedField.setAccessible(true);
				if (!pausedField.getBoolean(activityRecord)) {
					Field activityField = activityRecordClass.getDeclaredField("activity");
					activityField.setAccessible(true);
					return (Activity) activityField.get(activityRecord);
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 程序跳转
	 */
	public static void jumpActivity(Context context, Class c) {
		// Only this overload adds FLAG_ACTIVITY_NEW_TASK, so of these overloads it alone can be
		// called with a non-activity context such as the application.
		Intent i = new Intent(context, c);
		//不管启动Activity的正常栈中当前是什么任务，都会创建一个新的任务。
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/**
	 * 传值进行程序跳转
	 */
	public static void jumpActivity(Context context, Class c, String name, String user) {
		Intent i = new Intent(context, c);
		i.putExtra(name, user);
		context.startActivity(i);
	}

	/**
	 * 传递值进行程序的跳转
	 */
	public static void jumpActivity(Context context, Class c, String name, String user, String autoEnter, boolean flag) {
		Intent i = new Intent(context, c);
		i.putExtra(name, user);
		i.putExtra(autoEnter, flag);
		context.startActivity(i);
	}

	/**
	 * 传递值进行程序的跳转
	 */
	public static void jumpActivity(Context context, Class c, String[] params) {
		Intent i = new Intent(context, c);
		// params holds name/value pairs in turn: {"id","7","mode","edit"} puts id=7 and mode=edit,
		// and an odd length throws ArrayIndexOutOfBoundsException on the last name.
		for (int k = 0; k < params.length; k += 2) {
			String name = params[k];
			String value = params[k + 1];
			i.putExtra(name, value);
		}
		context.startActivity(i);
	}

	/**
	 * 传递值进行程序的跳转
	 */
	public static void jumpActivity(Context context, Class c, String name, Serializable serializable) {
		Intent i = new Intent(context, c);
		i.putExtra(name, serializable);
		context.startActivity(i);
	}

	/**
	 * 传递值进行程序的跳转
	 */
	public static void jumpActivity(Context context, Class c, String name, Serializable serializable, String autoEnter, boolean flag) {
		Intent i = new Intent(context, c);
		i.putExtra(name, serializable);
		i.putExtra(autoEnter, flag);
		context.startActivity(i);
	}

	/**
	 * 传递值进行程序的跳转
	 */
	public static void jumpActivity(Context context, Class c, String name, Serializable serializable, String name2, int code) {
		Intent i = new Intent(context, c);
		i.putExtra(name, serializable);
		i.putExtra(name2, code);
		context.startActivity(i);
	}

	/**
	 * 进行传值跳转程序（带返回值）
	 */
	public static void jumpActivityForResult(Activity activity, Class c, String[] params, int code) {
		Intent i = new Intent(activity, c);
		// Unlike the jumpActivity form with params, a null array is accepted here and starts the
		// activity with no extras.
		if (params != null) {
			for (int k = 0; k < params.length; k += 2) {
				String name = params[k];
				String value = params[k + 1];
				i.putExtra(name, value);
			}
		}
		activity.startActivityForResult(i, code);
	}

	/**
	 * 程序跳转（带返回值）
	 */
	public static void jumpActivityForResult(Activity activity, Class c, String name, int value, int code) {
		Intent i = new Intent(activity, c);
		i.putExtra(name, value);
		activity.startActivityForResult(i, code);

	}

	/**
	 * 程序跳转（带返回值）
	 */
	public static void jumpActivityForResult(Activity activity, Class c, String name, String user, int code) {
		Intent i = new Intent(activity, c);
		i.putExtra(name, user);
		activity.startActivityForResult(i, code);
	}

	/**
	 * 把Activity加入集合
	 */
	public static void addActivity(Activity activity) {
		// Matches by reference, not equals, so the same activity object is stored only once.
		boolean exit = false;
		for(int k=0;k<activities.size();k++){
			Activity ac = activities.get(k);
			if(ac == activity){
				exit = true;
				break;
			}
		}
		if(!exit){
			activities.add(activity);
		}
	}

	/**
	 * 从集合中移除
	 */
	public static void removeActivity(Activity activity) {
		
		// Compares by reference; since addActivity stores each object once, at most one entry
		// matches.
		for (int k = 0; k < activities.size(); k++) {
			Activity ac = activities.get(k);
			if (ac == activity) {
				activities.remove(ac);
			}
		}
	}

	/**
	 * 销毁指定类的Activity
	 */
	public static void finishActivityByName(Class c) {
		
		// Compares the exact runtime class, so subclasses of c are left running; finished entries
		// stay in the list until removeActivity is called.
		for (int k = 0; k < activities.size(); k++) {
			Activity ac = activities.get(k);
			if (ac.getClass() == c) {
				ac.finish();
			}
		}
	}

	/**
	 * 销毁所有Activity
	 */
	public static void finishAll() {
		// Calls finish on every registered activity but does not empty the list.
		for (int k = 0; k < activities.size(); k++) {
			activities.get(k).finish();
		}
	}

	public static void chooseVideoFromLocal(Activity activity, int startCode) {
		// ACTION_GET_CONTENT with a video MIME type lets the user pick a file; the result comes
		// back to the activity's onActivityResult under startCode.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");
		activity.startActivityForResult(intent, startCode);
	}

	public static void chooseAudioFromLocal(Activity activity,int startCode
	                                        ) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		activity.startActivityForResult(intent, startCode);
	}


}
