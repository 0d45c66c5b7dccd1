/*
 * Builds Android Intents and launches them from the Activity given at construction, in two styles.
 * In the staged style, a setIntent overload creates the held intent, the setters edit it, and
 * startActivity() or startActivityForResult launches it. Each setter and launcher in that style
 * does nothing while no intent is held. The one-shot startIntent and startActivity overloads build
 * a fresh intent in the same field, launch it at once and then set the field to null, so they
 * discard any intent being staged and leave getIntent returning null.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class IntentManager {
	/**
	 * Activity that performs every launch, and in startActivity(Class) also the Context of the
	 * explicit intent; only the constructor sets it.
	 */
	private Activity AC = null;
	/**
	 * Intent shared by the staged setters and launchers; null before the first setIntent and after
	 * any one-shot launch.
	 */
	private Intent intent = null;

	public IntentManager(Activity ac) {
		this.AC = ac;
	}

	public Intent getIntent()
	{
		return this.intent;
	}

	public void setIntent()
	{
		this.intent = null;
		this.intent = new Intent();
	}
	public void setIntent(Intent i)
	{
		this.intent = null;
		// Keeps the caller's own Intent object, so later setters here also change what the caller
		// holds; a null argument makes the staged calls no-ops.
		this.intent = i;
	}
	public void setIntent(String action)
	{
		this.intent = null;
		this.intent = new Intent(action);
	}
	public void setIntent(String action,String resource)
	{
		this.intent = null;
		this.intent = new Intent(action,Uri.parse(resource));
	}
	public void setAction(String Str)
	{
		if (intent != null)
		{
			intent.setAction(Str);
		}
	}
	public void setClassName(String packagename,String classname)
	{
		if (intent != null)
		{
			intent.setClassName(packagename,classname );
		}
	}
	public void setURI(String uri)
	{
		if (intent != null)
		{
			// Passes the current type back in because setData on its own clears a type set
			// earlier, so calling setType and then setURI leaves both on the intent.
			intent.setDataAndType(Uri.parse(uri), intent.getType());
		}
	}
	public void setType(String type)
	{
		if (intent != null)
		{
			// Passes the current data back in for the same reason: setType on its own clears the
			// data set by setURI.
			intent.setDataAndType(intent.getData(), type);
		}
	}
	public void putExtra(String ex_ac, String ex_val)
	{
		if (intent != null)
		{
			intent.putExtra(ex_ac, ex_val);
		}
	}
	public void startActivity()
	{
		if (intent != null)
		{
			AC.startActivity(intent);
		}
	}
	public void startActivityForResult(int requestcode)
	{
		if (intent != null)
		{
			// The request code is handed back with the result to the activity's onActivityResult,
			// which lets it tell launches apart.
			AC.startActivityForResult(intent,requestcode);
		}
	}
	public void startIntent(String action)
	{
		intent = new Intent();
		intent.setAction(action);
		AC.startActivity(intent);
		intent = null;
	}

	public void startIntent(String action,String resource)
	{
		intent = new Intent(action,Uri.parse(resource));
		AC.startActivity(intent);
		intent = null;
	}

	public void startIntent(String action,String resource,String type)
	{
		intent = new Intent(action,Uri.parse(resource));
		// The constructor already set the data, but the type has to be added together with it,
		// since setType alone would drop the URI.
		intent.setDataAndType(Uri.parse(resource), type);
		AC.startActivity(intent);
		intent = null;
	}
	public void startIntent(String action,String resource,String ex1_ac, String ex1_val)
	{
		intent = new Intent(action,Uri.parse(resource));
		intent.putExtra(ex1_ac, ex1_val);
		AC.startActivity(intent);
		intent = null;

	}

	public void startIntent(String action,String resource,String type,String ex1_ac, String ex1_val)
	{
		intent = new Intent(action,Uri.parse(resource));
		intent.setDataAndType(Uri.parse(resource), type);
		intent.putExtra(ex1_ac, ex1_val);
		AC.startActivity(intent);
		intent = null;

	}

	public void startIntent(String action,String resource,String type,String ex1_ac, String ex1_val,String ex2_ac, String ex2_val)
	{
		intent = new Intent(action,Uri.parse(resource));
		intent.setDataAndType(Uri.parse(resource), type);
		intent.putExtra(ex1_ac, ex1_val);
		intent.putExtra(ex2_ac, ex2_val);
		AC.startActivity(intent);
		intent = null;
	}

	public void startIntent(String action,String resource,String type,String ex1_ac, String ex1_val,String ex2_ac, String ex2_val,String ex3_ac, String ex3_val)
	{
		intent = new Intent(action,Uri.parse(resource));
		intent.setDataAndType(Uri.parse(resource), type);
		intent.putExtra(ex1_ac, ex1_val);
		intent.putExtra(ex2_ac, ex2_val);
		intent.putExtra(ex3_ac, ex3_val);
		AC.startActivity(intent);
		intent = null;
	}
	public void startActivity(Class<?> clazz)
	{
		// Explicit intent resolved against this activity's context, so no action or data is needed
		// to reach the class.
		intent = new Intent(AC,clazz);
		AC.startActivity(intent);
		intent = null;
	}
	public void startActivity(String package1,String classname)
	{
		intent = new Intent();
		intent.setClassName(package1, classname);
		AC.startActivity(intent);
		intent = null;
	}
	public void startActivity(String package1,String classname,String action)
	{
		intent = new Intent();
		intent.setClassName(package1, classname);
		intent.setAction(action);
		AC.startActivity(intent);
		intent = null;
	}
	public void startActivity(String package1,String classname,String action,String resource)
	{
		intent = new Intent();
		intent.setClassName(package1, classname);
		intent.setAction(action);
		intent.setData(Uri.parse(resource));
		AC.startActivity(intent);
		intent = null;
	}
	public void startActivity(String package1,String classname,String action,String resource,String type)
	{
		intent = new Intent();
		intent.setClassName(package1, classname);
		intent.setAction(action);
		intent.setData(Uri.parse(resource));
		// Setting data and type together keeps both; the same URI replaces the one from the
		// setData call just above.
		intent.setDataAndType(Uri.parse(resource), type);
		AC.startActivity(intent);
		intent = null;
	}

	public void startActivity(String package1,String classname,String action,String resource,String ex1_ac, String ex1_val)
	{
		intent = new Intent();
		intent.setClassName(package1, classname);
		intent.setAction(action);
		intent.setData(Uri.parse(resource));
		intent.putExtra(ex1_ac, ex1_val);
		AC.startActivity(intent);
		intent = null;
	}

	public void startActivity(String package1,String classname,String action,String resource,String type,String ex1_ac, String ex1_val)
	{
		intent = new Intent();
		intent.setClassName(package1, classname);
		intent.setAction(action);
		intent.setData(Uri.parse(resource));
		intent.putExtra(ex1_ac, ex1_val);
		// Extras are stored apart from data and type, so adding them before setDataAndType does
		// not change the result.
		intent.setDataAndType(Uri.parse(resource), type);
		AC.startActivity(intent);
		intent = null;
	}

	public void startActivity(String package1,String classname,String action,String resource,String type,String ex1_ac, String ex1_val,
			String ex2_ac, String ex2_val)
	{
		intent = new Intent();
		intent.setClassName(package1, classname);
		intent.setAction(action);
		intent.setData(Uri.parse(resource));
		intent.putExtra(ex1_ac, ex1_val);
		intent.putExtra(ex2_ac, ex2_val);
		intent.setDataAndType(Uri.parse(resource), type);
		AC.startActivity(intent);
		intent = null;
	}

	public void startActivity(String package1,String classname,String action,String resource,String type,String ex1_ac, String ex1_val,
			String ex2_ac, String ex2_val,String ex3_ac,String ex3_val)
	{
		intent = new Intent();
		intent.setClassName(package1, classname);
		intent.setAction(action);
		intent.setData(Uri.parse(resource));
		intent.putExtra(ex1_ac, ex1_val);
		intent.putExtra(ex2_ac, ex2_val);
		intent.putExtra(ex3_ac, ex3_val);
		intent.setDataAndType(Uri.parse(resource), type);
		AC.startActivity(intent);
		intent = null;
	}
}
