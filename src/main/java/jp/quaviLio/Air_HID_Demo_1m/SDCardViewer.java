/*
 * Builds a file browser over external storage: a row of Back, OK and Cancel buttons sits above a
 * path label and a list of the names in the current folder. Clicking a list entry moves dir into a
 * folder or onto a file, and ChangeView then refreshes the list, the label and the buttons to
 * match. The click handlers all read and update dir, and the path label also supplies the path
 * that OK imports. Recycle empties both layouts and drops the references when the viewer is torn
 * down.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

/**
*
* SDカードビューワのビュー
*
*/
public class SDCardViewer extends LinearLayout implements OnClickListener {

	private UIMaker UIM;
	private UIMaker UIM2;
	private ValueStructure VS;
	/**
	 * Either the folder whose entries are listed or, after a file is clicked, that file; its kind
	 * decides how the next click or Back is resolved.
	 */
	private File dir;
	private String[] fNameList;
	/**
	 * Length in bytes of the chosen file, set only by ChangeView when dir is a file.
	 */
	private long SelectFileSize;
	/**
	 * Name of the last clicked entry; it is reset to null whenever a folder is listed, which makes
	 * OK show a toast instead of importing.
	 */
	private String SelectFileName;
	
	public SDCardViewer(ValueStructure VS, String Path) {
		super(VS.getActivity());

		this.VS = VS;

		setLayout(Path);

	}

	/**
	 * UIM holds the horizontal button row and UIM2 the vertical page that contains it; the path
	 * label and the list are only added when storage is mounted, so otherwise dir stays null.
	 */
	public void setLayout(String Path)
	{
		this.UIM = new UIMaker(VS.getContext());
		this.UIM2 = new UIMaker(VS.getContext());

		this.UIM.setLinearLayout();
		this.UIM.setOrientation_HORIZONTAL();
		this.UIM2.setLinearLayout();
		this.UIM2.setOrientation_VERTICAL();

		this.UIM.setParams_WW();
		this.UIM.add_Button(this.VS.getContext().getResources().getString(R.string.SDCARD_BACK).toString());
		if(this.UIM.getButton(0) != null)
		{
			this.UIM.getButton(0).setOnClickListener(this);
		}

		UIM.setParams_WW();
		this.UIM.add_Button(this.VS.getContext().getResources().getString(R.string.SDCARD_OK).toString());
		if(this.UIM.getButton(1) != null)
		{
			// OK starts disabled because no file has been chosen yet.
			this.UIM.getButton(1).setEnabled(false);
			this.UIM.getButton(1).setOnClickListener(this);
		}

		UIM.setParams_WW();
		this.UIM.add_Button(this.VS.getContext().getResources().getString(R.string.SDCARD_CANCEL).toString());
		if(this.UIM.getButton(2) != null)
		{
			this.UIM.getButton(2).setOnClickListener(this);
		}

		UIM2.setParams_FW();
		UIM2.add_TextView("");
		UIM2.setParams_WW();
		UIM2.add_ChildLinearLayout(this.UIM.getLinearLayout());

		if(SDCardStatus.hasSDCard())
		{

			UIM2.setParams_FW();
			UIM2.add_TextView(Path);
			// The indices 2 and 4 used for the path label and the list match the order in which
			// elements are added to UIM2 here.
			if(UIM2.getTextView(2) != null)
			{
				UIM2.getTextView(2).setTextColor(Color.BLACK);
				UIM2.getTextView(2).setBackgroundColor(Color.WHITE);
			}
			UIM2.setParams_FW();
			UIM2.add_TextView("");
			this.dir = new File(Path);
			fNameList = dir.list();

			UIM2.setParams_WW();
			UIM2.add_ListView(fNameList);
			UIM2.getListView(4).setFocusable(true);
			UIM2.getListView(4).setOnItemClickListener(new OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						 long id) {
					 SelectFileName = parent.getItemAtPosition(position).toString();
					if(dir != null)
					{
						// While a file is selected, the list still shows that file's folder, so
						// the clicked name replaces the last path segment: /sdcard/Music/a.mp3
						// plus b.mp3 becomes /sdcard/Music/b.mp3.
						if(dir.isFile())
						{
							// A label whose only slash is the leading one, such as /a.mp3, means
							// the file sits at the root, so the new path is just the slash plus
							// the name.
							if(UIM2.getTextView(2).getText().toString().lastIndexOf("/") == 0)
							{
								dir = new File("/" + SelectFileName);
							}
							else
							{
								dir = new File(dir.getPath().substring(0, dir.getPath().lastIndexOf("/")+1) + SelectFileName);
							}
							ChangeView();
						}
						else
						{
							 // Inside a folder the name is appended; the root check avoids a
							 // doubled slash, giving /etc rather than //etc.
							 if(dir.getPath().equals("/"))
							 {
								 dir = new File("/" + SelectFileName);
							 }
							 else
							 {
								 dir = new File(dir.getPath() + "/" + SelectFileName);
							 }
							ChangeView();
						}
					}
				}
			});
			
		}

		setBackButtonEnabled();

		addView(UIM2.getLinearLayout());
	}
	
	/**
	 * Applies the new dir: for a file it records the size and keeps the listing as it is; for a
	 * folder it lists the entries again. If the folder cannot be listed, dir falls back to its
	 * parent and the label and buttons are left as they were.
	 */
	public void ChangeView()
	{
		if(dir != null)
		{
			if(dir.isFile())
			{
				SelectFileSize = dir.length();
			}
			else
			{
				SelectFileName = null;
				fNameList = dir.list();
				if(fNameList == null)
				{
					dir = new File(dir.getParent());
					return;
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(VS.getContext(), R.layout.row2, fNameList);
				UIM2.getListView(4).setAdapter(adapter);
				setBackButtonEnabled();
			}
			setOKButtonEnabled();
			UIM2.getTextView(2).setText(dir.getPath());
		}
	}

	public void setBackButtonEnabled()
	{
		// Back is disabled at the external storage root, so navigation stays below it, and when
		// no storage was mounted.
		if(dir == null || dir.getPath().equals(SDCardStatus.getSDCardPath()))
		{
			if(this.UIM.getButton(0) != null)
			{
				this.UIM.getButton(0).setEnabled(false);
			}
		}
		else
		{
			if(this.UIM.getButton(0) != null)
			{
				this.UIM.getButton(0).setEnabled(true);
			}
		}
	}

	/**
	 * OK is enabled only while dir names a file, so a folder is never imported.
	 */
	public void setOKButtonEnabled()
	{
		if(dir.isFile())
		{
			UIM.getButton(1).setEnabled(true);
		}
		else
		{
			UIM.getButton(1).setEnabled(false);
		}
	}

	public long getSelectFileSize()
	{
		return SelectFileSize;
	}

	@Override
	public void onClick(View v) {
		if(UIM.getButton(0) != null && UIM.getButton(1) != null && UIM.getButton(2) != null)
		{
			if(v == UIM.getButton(0))
			{
				if(dir != null && !dir.getPath().equals(SDCardStatus.getSDCardPath()))
				{
					// The folder of a selected file is the one on screen, so Back from a file
					// climbs two levels: /sdcard/Music/a.mp3 has parent /sdcard/Music, whose text
					// up to its last slash is /sdcard.
					if(dir.isFile())
					{
						String work = dir.getParent().substring(0, dir.getParent().lastIndexOf("/"));
						// An empty result means the file's folder lies directly under the root, as
						// parent /Music gives an empty string, so the root is used instead.
						if(work.length() < 1)
						{
							dir = new File("/");
						}
						else
						{
							dir = new File(work);
						}
					}
					else
					{
						dir = new File(dir.getParent());
					}
					SelectFileName = null;
					fNameList = dir.list();
					// The list, the label and the buttons are updated only when the new folder can
					// be listed.
					if(fNameList != null)
					{
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(VS.getContext(), R.layout.row2, fNameList);
						if(UIM2 != null && UIM2.getListView(4) != null)
						{
							UIM2.getListView(4).setAdapter(adapter);
						}
						UIM2.getTextView(2).setText(dir.getPath());
						setBackButtonEnabled();
						setOKButtonEnabled();
					}
				}
			}
			else if(v == UIM.getButton(1))
			{
				if(SelectFileName != null)
				{
					// Import receives the label text, which is the file's full path because
					// ChangeView wrote it there; the viewer is released only when Import returns
					// true, so a failed import keeps the browser open.
					if(VS.getParty().getOriginalView().Import(UIM2.getTextView(2).getText().toString()))
					{
						VS.getParty().SDCardViewerRecycle();
					}
				}
				else
				{
					this.showToast(this.VS.getContext().getResources().getString(R.string.TOAST_SDCARD_FILE_NO_CHOICE));
				}
			}
			else if(v == UIM.getButton(2))
			{
				// Cancel switches the menu and view back before releasing the viewer.
				this.VS.setMenu(5);
				this.VS.setView();
				this.VS.getParty().SDCardViewerRecycle();
			}
		}
	}

	public void showToast(String Message)
	{
		Toast.makeText(this.VS.getContext(), Message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Empties both layouts before releasing their helpers, then drops the references so the view
	 * keeps no file list, path or selection.
	 */
	public void Recycle()
	{
		if(this.UIM != null)
		{
			this.UIM.getLinearLayout().removeAllViewsInLayout();
			this.UIM.getLinearLayout().removeAllViews();
			this.UIM.Recycle();
		}
		if(this.UIM2 != null)
		{
			this.UIM2.getLinearLayout().removeAllViewsInLayout();
			this.UIM2.getLinearLayout().removeAllViews();
			this.UIM2.Recycle();
		}
		this.UIM = null;
		this.UIM2 = null;
		this.dir = null;
		this.fNameList = null;
		SelectFileName = null;
	}
}
