package jp.quaviLio.Air_HID_Demo_1m;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * set infomation struct.
 */
class SettingInfo {
	/**
	 * This name goes to Context.openFileInput and openFileOutput, which take a bare file name in
	 * the app's private storage, so it must not contain path separators.
	 */
	public static String SettingFileName = "Settings.cnf";

	//Default value
	private String ip = "";
	private int port = 0;
	/**
	 * The fallbacks in the file-reading getters repeat these defaults (4 for ThemeColor, 3 for
	 * MouseSpeed, 1 for ViewButton, 0 for the other numbers), so change both together.
	 */
	private int themecolor = 4;
	private int mousespeed = 3;
	private int activeMenu = 0;
	private int ViewbtnFLG = 1;
	private int FullScreenFLG = 0;
	private int KeyBoardMode = 0;
	private int MouseMode = 0;
	private long adViewTime;
	private String UserID = null;


	/**
	 * These stream fields are shared by every reading method and reset by close(), so only one
	 * read can be in progress on an instance at a time.
	 */
	private String line;
	private FileInputStream input = null;
	private BufferedReader read = null;

	/**
	 * Read all settings.
	 * @param _context context
	 */
	public boolean SettingRead(Context _context) {
		// This returns false when the file is missing or cannot be read, and fields not yet read
		// keep their defaults.
		boolean ret = true;
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			// Each line is matched on its own, so line order in the file does not matter. A
			// repeated key keeps its last value here, whereas the single-value getters stop at the
			// first.
			while ((line = read.readLine()) != null) {
				line.replaceAll(" ", "");
				if (-1 < line.indexOf("ServerAddress:=")) {
					// An empty value leaves the field at its current value instead of clearing it.
					if (line.substring(16, line.length()).length() != 0) {
						this.ip = line.substring(16, line.length());
					}
				} else if (-1 < line.indexOf("ServerPort:=")) {
					if (line.substring(13, line.length()).length() != 0) {
						// A non-numeric value throws here. The method then returns false, values
						// parsed from earlier lines stay set, and later lines are not read.
						this.port = Integer.valueOf(line.substring(13, line.length()));
					}
				} else if (-1 < line.indexOf("ThemeColor:=")) {
					if (line.substring(13, line.length()).length() != 0) {
						this.themecolor = Integer.valueOf(line.substring(13, line.length()));
					}
				} else if (-1 < line.indexOf("MouseSpeed:=")) {
					if (line.substring(13, line.length()).length() != 0) {
						this.mousespeed = Integer.valueOf(line.substring(13, line.length()));
					}
				} else if (-1 < line.indexOf("Menu:=")) {
					if (line.substring(7, line.length()).length() != 0) {
						this.activeMenu = Integer.valueOf(line.substring(7, line.length()));
					}
				} else if (-1 < line.indexOf("ViewButton:=")) {
					if (line.substring(13, line.length()).length() != 0) {
						this.ViewbtnFLG = Integer.valueOf(line.substring(13, line.length()));
					}
				} else if (-1 < line.indexOf("FullScreen:=")) {
					if (line.substring(13, line.length()).length() != 0) {
						this.FullScreenFLG = Integer.valueOf(line.substring(13, line.length()));
					}
				} else if (-1 < line.indexOf("KeyBoardMode:=")) {
					if (line.substring(15, line.length()).length() != 0) {
						this.KeyBoardMode = Integer.valueOf(line.substring(15, line.length()));
					}
				} else if (-1 < line.indexOf("MouseMode:=")) {
					if (line.substring(12, line.length()).length() != 0) {
						this.MouseMode = Integer.valueOf(line.substring(12, line.length()));
					}
				} else if (-1 < line.indexOf("AdView:=")) {
					if (line.substring(9, line.length()).length() != 0) {
						this.adViewTime = Long.valueOf(line.substring(9, line.length()));
					}
				} else if (-1 < line.indexOf("UserID:=")) {
					if (line.substring(9, line.length()).length() != 0) {
						this.UserID = line.substring(9, line.length());
					}
				}
			}
			close();
		} catch (Exception e) {
			ret = false;
			close();
		}
		return ret;
	}

	/**
	 * close resource.
	 */
	public void close() {
		try {
			// The fields are reset to null only when both closes succeed. An IOException leaves
			// them set.
			if (input != null) input.close();
			if (read != null) read.close();
			input = null;
			read = null;
		} catch (IOException e) {
		}
	}

	/**
	 * Get IP from the settings file. 
	 * @param _context context
	 * @return target IP (fail IP="")
	 */
	public String getIP(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				// This requires the key to start at index 1 or later, so it matches the
				// "#"-prefixed lines SaveSettings writes. The first matching line wins. If no line
				// matches, the value from earlier reads is kept and returned.
				if (0 < line.indexOf("ServerAddress:=")) {
					if (line.substring(16, line.length()).length() != 0) {
						this.ip = line.substring(16, line.length());
					} else {
						this.ip = "";
					}
					break;
				}
			}
		} catch (Exception e) {
			// On any read error, "" is both returned and stored as the current IP.
			ip = "";
		} finally {
			close();
		}
		return this.ip;
	}

	/**
	 * get IP
	 * @return IP address
	 */
	public String getIP() {
		return this.ip;
	}

	/**
	 * Get port from the settings file. 
	 * @param _context context
	 * @return target port (fail port=0)
	 */
	public int getPort(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				if (0 < line.indexOf("ServerPort:=")) {
					if (line.substring(13, line.length()).length() != 0) {
						this.port = Integer.valueOf(line.substring(13, line.length()));
					} else {
						this.port = 0;
					}
					break;
				}
			}
		} catch (Exception e) {
			this.port = 0;
		} finally {
			close();
		}
		return this.port;
	}

	/**
	 * get port
	 * @return port number
	 */
	public int getPort() {
		return this.port;
	}

	/**
	 * get color theme from the settings file.
	 * @param _context context
	 * @return target theme (fail color=4)
	 */
	public int getThemeColor(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				if (0 < line.indexOf("ThemeColor:=")) {
					if (line.substring(13, line.length()).length() != 0) {
						this.themecolor = Integer.valueOf(line.substring(13, line.length()));
					} else {
						this.themecolor = 4;
					}
					break;
				}
			}
		} catch (Exception e) {
			this.themecolor = 4;
		} finally {
			close();
		}
		return this.themecolor;
	}

	/**
	 * get color theme
	 * @return theme color
	 */
	public int getThemeColor() {
		return this.themecolor;
	}

	/**
	 * get mouse speed from the settings file
	 * @param _context context
	 * @return mouse speed(fail 3)
	 */
	public int getMouseSpeed(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				if (0 < line.indexOf("MouseSpeed:=")) {
					if (line.substring(13, line.length()).length() != 0) {
						this.mousespeed = Integer.valueOf(line.substring(13, line.length()));
					} else {
						this.mousespeed = 3;
					}
					break;
				}
			}
		} catch (Exception e) {
			this.mousespeed = 3;
		} finally {
			close();
		}
		return this.mousespeed;
	}

	/**
	 * get mouse speed
	 * @return mouse speed
	 */
	public int getMouseSpeed() {
		return this.mousespeed;
	}


	/**
	 * get active menu from the settings file
	 * @param _context context
	 * @return active menu number(fail 0)
	 */
	public int getActiveMenu(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				if (0 < line.indexOf("Menu:=")) {
					if (line.substring(7, line.length()).length() != 0) {
						this.activeMenu = Integer.valueOf(line.substring(7, line.length()));
					} else {
						this.activeMenu = 0;
					}
					break;
				}
			}

		} catch (Exception e) {
			this.activeMenu = 0;
		} finally {
			close();
		}
		return this.activeMenu;
	}

	/**
	 * get active menu
	 * @return active menu number
	 */
	public int getActiveMenu() {
		return this.activeMenu;
	}

	/**
	 * get button visibility flag from the settings file
	 * @param _context context
	 * @return button visibility flag(1=true,0=false) (fail flag=1)
	 */
	public int getViewButtonFLG(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				if (0 < line.indexOf("ViewButton:=")) {
					if (line.substring(13, line.length()).length() != 0) {
						this.ViewbtnFLG = Integer.valueOf(line.substring(13, line.length()));
					} else {
						this.ViewbtnFLG = 1;
					}
					break;
				}
			}

		} catch (Exception e) {
			this.ViewbtnFLG = 1;
		} finally {
			close();
		}
		return this.ViewbtnFLG;
	}

	/**
	 * get button visibility flag
	 * @return button visibility flag
	 */
	public int getViewButtonFLG() {
		return this.ViewbtnFLG;
	}

	/**
	 * get full screen flag from the settings file
	 * @param _context context
	 * @return full screen flag(1=true,0=false) (fail flag=0)
	 */
	public int getFullScreenFLG(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				if (0 < line.indexOf("FullScreen:=")) {
					if (line.substring(13, line.length()).length() != 0) {
						this.FullScreenFLG = Integer.valueOf(line.substring(13, line.length()));
					} else {
						this.FullScreenFLG = 0;
					}
					break;
				}
			}

		} catch (Exception e) {
			this.FullScreenFLG = 0;
		} finally {
			close();
		}
		return this.FullScreenFLG;
	}

	/**
	 * get full screen flag
	 * @return full screen flag
	 */
	public int getFullScreenFLG() {
		return this.FullScreenFLG;
	}

	/**
	 * get keyboard mode from the settings file
	 * @param _context context
	 * @return keyboard mode number(fail mode=0)
	 */
	public int getKeyBoardMode(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				if (0 < line.indexOf("KeyBoardMode:=")) {
					if (line.substring(15, line.length()).length() != 0) {
						this.KeyBoardMode = Integer.valueOf(line.substring(15, line.length()));
					} else {
						this.KeyBoardMode = 0;
					}
					break;
				}
			}

		} catch (Exception e) {
			this.KeyBoardMode = 0;
		} finally {
			close();
		}
		return this.KeyBoardMode;
	}

	/**
	 * get keyboard mode
	 * @return keyboard mode number
	 */
	public int getKeyBoardMode() {
		return this.KeyBoardMode;
	}

	/**
	 * get mouse mode from the settings file
	 * @param _context context
	 * @return mouse mode number(fail mode=0)
	 */
	public int getMouseMode(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				if (0 < line.indexOf("MouseMode:=")) {
					if (line.substring(12, line.length()).length() != 0) {
						this.MouseMode = Integer.valueOf(line.substring(12, line.length()));
					} else {
						this.MouseMode = 0;
					}
					break;
				}
			}

		} catch (Exception e) {
			this.MouseMode = 0;
		} finally {
			close();
		}
		return this.MouseMode;
	}

	/**
	 * get MouseMode
	 * @return mouse mode number
	 */
	public int getMouseMode() {
		return this.MouseMode;
	}

	/**
	 * get ad view time from the settings file
	 * @param _context context
	 * @return ad view time(fail time=0)
	 */
	public long getAdViewTime(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				if (0 < line.indexOf("AdView:=")) {
					if (line.substring(9, line.length()).length() != 0) {
						this.adViewTime = Long.valueOf(line.substring(9, line.length()));
					} else {
						this.adViewTime = 0;
					}
					break;
				}
			}

		} catch (Exception e) {
			this.adViewTime = 0;
		} finally {
			close();
		}
		return this.adViewTime;
	}

	/**
	 * get adViewTime
	 * @return ad view time
	 */
	public long getAdViewTime() {
		return this.adViewTime;
	}

	/**
	 * get UserID
	 * @param _context context
	 * @return UserID
	 */
	public String getUserID(Context _context) {
		try {
			input = _context.openFileInput(SettingFileName);
			read = new BufferedReader(new InputStreamReader(input));
			while ((line = read.readLine()) != null) {
				if (0 < line.indexOf("UserID:=")) {
					if (line.substring(9, line.length()).length() != 0) {
						this.UserID = line.substring(9, line.length());
					} else {
						this.UserID = null;
					}
					break;
				}
			}

		} catch (Exception e) {
			this.UserID = null;
		} finally {
			close();
		}
		return this.UserID;
	}

	/**
	 * get UserID
	 * @return UserID
	 */
	public String getUserID() {
		return this.UserID;
	}


	/**
	 * Save setting.
	 * @param _value value structure
	 * @return true=success,false=fail
	 */
	public boolean SaveSettings(ValueStructure _value) {
		BufferedWriter write = null;
		boolean bFlag = true;
		try {
			// MODE_PRIVATE replaces the whole file, so every setting must be written on each save.
			// A key left out falls back to its default on the next read.
			write = new BufferedWriter(new OutputStreamWriter(_value.getContext().openFileOutput(SettingFileName, Context.MODE_PRIVATE)));

			write.write("#ServerAddress:=" + _value.getServerAddress());
			write.newLine();
			write.write("#ServerPort:=" + _value.getServerPort());
			write.newLine();
			write.write("#ThemeColor:=" + _value.getThemecolor());
			write.newLine();
			write.write("#MouseSpeed:=" + _value.getMouseSpeed());
			write.newLine();
			write.write("#ViewButton:=" + _value.getViewButton());
			write.newLine();
			write.write("#FullScreen:=" + _value.getFullScreen());
			write.newLine();
			write.write("#KeyBoardMode:=" + _value.getKeyBoardMode());
			write.newLine();
			write.write("#MouseMode:=" + _value.getMouseMode());
			write.newLine();
			write.write("#Menu:=" + _value.getMenu());
			write.newLine();
			write.write("#AdView:=" + _value.getAdViewTime());
			write.newLine();
			// The last entry has no line break after it, and readLine still returns it as the
			// final line.
			write.write("#UserID:=" + _value.getUserID());
			write.flush();
			write.close();
		} catch (Exception e) {
			bFlag = false;
			try {
				write.flush();
				write.close();
			} catch (Exception e1) {}
		}

		return bFlag;
	}

	/**
	 * save data.
	 * @param fileName filepath
	 * @param addlist data list
	 * @return true=success,false=fail
	 */
	public boolean SaveData(String fileName,ArrayList<String> addlist) {
		FileOutputStream out = null;
		OutputStreamWriter osw = null;
		BufferedWriter br = null;
		boolean flg = true;
		try {
			// This takes a full path rather than a Context file name, and replaces any existing
			// file.
			out = new FileOutputStream(fileName);
			osw = new OutputStreamWriter(out,"UTF-8");
			br = new BufferedWriter(osw);

			for (int i = 0; i < addlist.size(); i++) {
				// Each entry is followed by its own line break, so an entry containing a line
				// break comes back from LoadData as several entries.
				br.write(addlist.get(i).toString());
				br.newLine();
			}

		} catch (Exception e) {
			flg = false;
		} finally {
			// An error while flushing or closing also reports a failure; the writer is closed
			// even when the flush fails.
			try {
				try {
					br.flush();
				} finally {
					br.close();
				}
				osw.close();
				out.close();
			} catch (Exception e) {
				flg = false;
			}
		}
		return flg;
	}

	/**
	 * save data.
	 * @param fileName filepath
	 * @param addlist data array
	 * @return true=success,false=fail
	 */
	public boolean SaveData(String fileName,String[] addlist) {
		// This copies the array into a list so both overloads share one writer. A null array
		// throws to the caller before any file is opened.
		return SaveData(fileName, new ArrayList<String>(Arrays.asList(addlist)));
	}

	/**
	 * Loads data from a file. 
	 * @param fileName filepath
	 * @return data list
	 */
	public ArrayList<String> LoadData(String fileName) {
		File file = new File(fileName);
		ArrayList<String> ret = null;
		FileReader fis = null;
		BufferedReader bis = null;

		// A missing file gives null, while an existing empty file gives an empty list.
		if (!file.exists()) {return ret;}

		try {
			// FileReader uses the default charset, which on Android is UTF-8, the encoding
			// SaveData writes.
			fis = new FileReader(file);
			bis = new BufferedReader(fis);
			String line;

			ret = new ArrayList<String>();

			// readLine drops line terminators, so the break SaveData writes after the last entry
			// adds no empty element.
			while((line = bis.readLine()) != null){
				ret.add(line);
			}
		} catch (Exception e) {
			ret = null;
		} finally {
			try {
				fis.close();
				bis.close();
			} catch (Exception e) {}
		}

		return ret;
	}

	/**
	 * Loads data from a file.
	 * @param fileName filepath
	 * @return data array
	 */
	public String[] getData(String fileName) {
		ArrayList<String> list = LoadData(fileName);

		// LoadData's null is passed through for a missing or unreadable file.
		if (list != null) {
			return list.toArray(new String[0]);
		} else {
			return null;
		}
	}

}
