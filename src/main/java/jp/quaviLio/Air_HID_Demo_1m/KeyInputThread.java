package jp.quaviLio.Air_HID_Demo_1m;

/**
 * Sends cmdStr repeatedly, like a held key repeating, until end() sets i to 9. For strings
 * starting with "cmd.", cmdStr+"_UP" follows as the release.
 */
public class KeyInputThread extends Thread{

	private static final String CMD = "cmd.";
	private static final String _UP = "_UP";
	private SocketConnect SOCONN = null;
	private String ipaddress;
	private int portNo;
	private String cmdStr;
	private volatile int i = 0;
	/**
	 * First sleep in ms. Each round subtracts timeCount while time > timemin; with the defaults
	 * the sleeps are 625, then 25, and it stays at 25.
	 */
	private int time = 625;
	//for Ochiru sokudo
	private int timemin = 25;
	private int timeCount = 600;
	//for send count
	private volatile int SendCnt  = 0;
	// The release follows a sent press exactly once, whichever thread sends it.
	private boolean Pressed = false;
	private boolean Released = false;

	private boolean CmdFLG = false;
	private int shiftFLG = -1;
	private int ctrlFLG = -1;
	private int altFLG = -1;
	public KeyInputThread(String ip,int port,String cmd)
	{
		ipaddress = ip;
		portNo = port;
		cmdStr = cmd;
	}
	public KeyInputThread(String ip,int port,String cmd,int TimeMAX,int TimeMIN,int TimeCounter)
	{
		ipaddress = ip;
		portNo = port;
		cmdStr = cmd;
		time = TimeMAX;
		timemin = TimeMIN;
		timeCount = TimeCounter;
	}
	public KeyInputThread(String ip,int port,SocketConnect socketconn,String cmd)
	{
		ipaddress = ip;
		portNo = port;
		SOCONN = socketconn;
		cmdStr = cmd;
	}
	public KeyInputThread(String ip,int port,SocketConnect socketconn,String cmd,int TimeMAX,int TimeMIN,int TimeCounter)
	{
		ipaddress = ip;
		portNo = port;
		SOCONN = socketconn;
		cmdStr = cmd;
		time = TimeMAX;
		timemin = TimeMIN;
		timeCount = TimeCounter;
	}
	public KeyInputThread(SocketConnect socketconn,String cmd)
	{
		SOCONN = socketconn;
		cmdStr = cmd;
	}
	public void setSocketConnect(SocketConnect socketconn)
	{
		SOCONN = socketconn;
	}
	/**
	 * While SendCnt is still 0, run() will not send the release, so end() sends it here instead,
	 * once the press has gone out; a press still to come gets its release from run().
	 */
	public void end()
	{
		i=9;
		time = 900;
		if(4 <= cmdStr.length() && SendCnt == 0 && cmdStr.substring(0,4).equals(CMD))
		{
			sendRelease();
		}
	}
	public void end(int shift , int ctrl ,int alt)
	{
		i=9;
		time = 900;
		shiftFLG = shift;
		ctrlFLG = ctrl;
		altFLG = alt;
		if(4 <= cmdStr.length() && SendCnt == 0 && cmdStr.substring(0,4).equals(CMD))
		{
			sendRelease();
		}
	}
	private synchronized void sendRelease()
	{
		if(Pressed && !Released)
		{
			SOCONN.SendMessage(cmdStr+_UP);
			this.sendControlCommand();
			Released = true;
		}
	}
	/**
	 * A flag above -1 together with the matching suffix in cmdStr sends that modifier's code once,
	 * then resets the flag to -1.
	 */
	private void sendControlCommand()
	{
		if(-1<shiftFLG && -1<cmdStr.indexOf("_SHIFT"))
		{
			SOCONN.SendMessage("cmd.16");
			shiftFLG = -1;
		}
		if(-1<ctrlFLG && -1<cmdStr.indexOf("_CTRL"))
		{
			SOCONN.SendMessage("cmd.17");
			ctrlFLG = -1;
		}
		if(-1<altFLG && -1<cmdStr.indexOf("_ALT"))
		{
			SOCONN.SendMessage("cmd.18");
			altFLG = -1;
		}
	}
	@Override
	public void run(){
		// Without a supplied SocketConnect, run() opens its own from ipaddress and portNo.
		if(SOCONN == null)
		{
			SOCONN = new SocketConnect(ipaddress,portNo,true);
		}

		// A command shorter than 4 characters is never sent.
		if(4 <= cmdStr.length())
		{
			if(cmdStr.substring(0,4).equals(CMD))
			{
				 CmdFLG = true;
			}
			else
			{
				 CmdFLG = false;
			}

			while(i!=9)
			{
				// The same stop check appears before the send, after it and after the sleep, so a
				// stop is acted on at whichever point it is seen.
				if(SendCnt != 0 && i==9  && CmdFLG)
				{
					sendRelease();
					return;
				}
				synchronized(this)
				{
					SOCONN.SendMessage(cmdStr);
					Pressed = true;
				}
				if(SendCnt != 0 && i==9  && CmdFLG)
				{
					sendRelease();
					return;
				}

				try {
					sleep(time);
				} catch (InterruptedException e) {
				}
				if(time > timemin)
				{
					time = time - timeCount;
				}

				if(SendCnt != 0 && i==9  && CmdFLG)
				{
					//Up command
					sendRelease();
					return;
				}
				// SendCnt only moves from 0 to 1; it marks that at least one round has completed.
				if(SendCnt == 0)
				{
					SendCnt +=1;
				}
			}
			// end() may come after the last check above, or before the first press: a tap that
			// ended that early still gets its press, then the release.
			if(CmdFLG)
			{
				synchronized(this)
				{
					if(!Pressed) SOCONN.SendMessage(cmdStr);
					Pressed = true;
				}
				sendRelease();
			}
		}
	}
	public String getCmd()
	{
		return cmdStr;
	}
	public String getServerAddress()
	{
		return ipaddress;
	}
	public int getServerPort()
	{
		return portNo;
	}
}
