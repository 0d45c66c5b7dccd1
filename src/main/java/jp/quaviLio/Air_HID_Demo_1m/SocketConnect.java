/*
 * Sends a string, encoded as UTF-8, to a host and port over UDP or TCP, chosen by the boolean mode
 * field, which is true (UDP) by default. In TCP mode the reply is read either as one text line or
 * as a byte stream saved to a file, picked by ReceiveMode. The constructors and setters fill
 * shared fields: the address, port, InetSocketAddress, both modes, the file path and name, and the
 * timeout. The SendMessage overloads read those fields and dispatch to the UDP or TCP routines.
 * The one-argument send forms need inetsocket to be built first, while the address-taking forms
 * rebuild it on every call. TCP results are read afterwards through getResponseMessage.
 */
package jp.quaviLio.Air_HID_Demo_1m;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * 「SocketConnect.class」は任意のPORT番号、IPアドレスでSocket通信を行う為のツールです。<br>
 * コンストラクターの引数で接続方法を何も指定しなければ、UDP通信でサーバーからの返信なしに接続します。<br>
 * <p/>
 * TCP接続を行う場合でも、UDP通信を行う場合でも、データ送信の引数を同一にする事で、簡潔に記述出来ます。　TCPMODEかUDPMODEか切り替えて実行させる場合でも、１行の命令を記述するだけです。
 * <br>
 * <pre>
 ******************************引数として必要な値*******************************
 *接続方法【　TCP_MODE　false　UDP_MODE　ｔｒｕｅ　・又はString型のconnectionmode】<br>
 *IPアドレス　【String型】<br>
 *ポート番号【数値】0〜65535まで<br>
 *送信データ【String型】送信する文字列を記述<br>
 *************************************************************************** <br>
 *</pre>
 * ＜実装例＞
 * <pre>
 * SocketConnect sc = new SocketConnect(SocketConnect.UDP_MODE);
 * String msg="abcdefg";
 * sc.SendMessage("192.168.11.3",12345,SocketConnect.TCP_MODE,msg);
 * msg=null;
 * sc=null;
 * </pre>
 */
public class SocketConnect {

    /**
     * 接続方法　true　で UDP通信
     * */
    public static final  boolean UDP_MODE=true;

    /**
     * 接続方法　false　で TCP通信
     * */
    public static final  boolean TCP_MODE=false;

    /**
     * 受信方法　true　で 文字列で受信
     * */
    public static final boolean STRING_MODE=true;

    /**
     * 受信方法　false　で  バイト配列として受信
     * */
    public static final boolean BYTE_MODE=false;

    /**IPアドレス*/
    private String IP_Address=null;

    /**ポートナンバー*/
    private int Port;

    /**UDP通信用ユーザーデータグラムソケット*/
    private DatagramSocket UDPsocket=null;

    /**UDPユーザーデータグラムパケット*/
    private DatagramPacket UDPpacket=null;

    /**TCP通信用ソケット*/
    private Socket TCPsocket=null;

    /**TCP通信用アウトプットストリーム*/
    private OutputStream TCPOS=null;

    /**IPアドレスとポート番号を保存するソケットアドレス*/
    private InetSocketAddress inetsocket=null;

    /**応答メッセージ（String）取得用のリーダー*/
    private BufferedReader br=null;

    /**受信データを読み込むインプットストリーム*/
    private BufferedInputStream bis=null;

    /**受信ファイルを保存するアウトプットストリーム*/
    private BufferedOutputStream bos=null;

    /**UDP送信用バイナリ配列*/
    private byte[] buf;

    /**ファイル受信用バッファーのサイズ*/
    private final int buffSize=512 << 10;

    /**ファイル受信用バッファーバイナリ配列*/
    private byte[] buff=null;

    /**Socket通信時のタイムアウトサイズ [ms]*/
    private int TimeOut=3000;

    /**応答メッセージ　保存・読込*/
    private String ResponseMSG=null;

    /**TCPorUDPを指定する場合に　true / falseで記述*/
    private boolean mode=true;

    /**受信ファイルの保存先フォルダ*/
    private File	ReceivePath=null,

    /**受信ファイルを保存する際のファイル*/
    ReceiveFile=null;

    /**応答の受信方法　true で文字列 / false でバイナリ*/
    private  boolean ReceiveMode=true;

    /**受信ファイルの保存場所*/
    private String FilePath=null,

    /**受信ファイル名*/
    FileName=null;

    /**何も引数を持たずに宣言・初期化が行われます*/
    public SocketConnect(){}

    /**
     * 通信方法を限定し宣言・初期化が行われます
     *
     * @param connectionmode
     *      　接続方法　"UDP" or "udp"　でUDP接続 / "TCP" or "tcp"でTCP通信
     */
    public SocketConnect(String connectionmode){
        // A null argument throws NullPointerException inside setConnectionMode, and text it does
        // not recognise leaves the default UDP mode in place.
        setConnectionMode(connectionmode);
    }

    /**
     * IPアドレスとポート番号を指定し宣言・初期化が行われます（接続方法はUDP）
     *
     * @param IPaddress
     *      　8字以上のString
     * @param portnumber 	　int型の値
     *
     */
    public SocketConnect(String IPaddress,int portnumber){
        if(IPaddress==null || 7 >= IPaddress.length())return;
        setInetSocketAddress(IPaddress, portnumber);
    }

    /**
     * IPアドレス・ポート番号・接続方法を指定し宣言・初期化が行われます
     *
     * @param IPaddress
     *  　8字以上のString
     * @param portnumber
     *      　int型の値
     * @param connectionmode
     *  　接続方法　"UDP" or "udp"　でUDP接続 / "TCP" or "tcp"でTCP通信
     */
    public SocketConnect(String IPaddress,int portnumber,String connectionmode){
        // When the address is rejected, the connection mode below is not applied either, so the
        // instance keeps the default UDP mode.
        if(IPaddress==null || 7 >= IPaddress.length())return;
        setInetSocketAddress(IPaddress, portnumber);
        setConnectionMode(connectionmode);
    }

    /**
     * IPアドレス・ポート番号・接続方法を指定し宣言・初期化が行われます
     *
     * @param IPaddress
     *      　8字以上のString
     * @param portnumber
     *      　int型の値
     * @param udp_mode     接続方法　true　でUDP接続 / false でTCP通信
     */
    public SocketConnect(String IPaddress,int portnumber,boolean udp_mode){
        // As in the String form, a rejected address also skips setConnectionMode.
        if(IPaddress==null || 7 >= IPaddress.length())return;
        setInetSocketAddress(IPaddress, portnumber);
        setConnectionMode(udp_mode);
    }

    /**
     * 通信方法を限定し宣言・初期化が行われます
     *
     * @param udp_mode
     *      　接続方法　true でUDP接続 / false の時はTCP通信
     */
    public SocketConnect(boolean udp_mode){
        setConnectionMode(udp_mode);
    }

    /**
     * 通信方法を指定します（true の時は UDP通信・falseの時はTCP通信）
     *
     * @param udp_mode
     *      　接続方法　true でUDP接続 / false の時はTCP通信
     */
    public void setConnectionMode(boolean udp_mode){
        mode=udp_mode;
    }

    /** "UDP" /"udp" でUDPプロトコル、"TCP","tcp"でTCPプロトコルを指定します*/
    public void setConnectionMode(String connectionmode){
        // Only the exact spellings checked here are recognised. For example, "Udp" matches neither
        // branch, so mode keeps its previous value, and null throws NullPointerException at the
        // first equals call.
        if(connectionmode.equals("UDP") || connectionmode.equals("udp")){
            mode=UDP_MODE;
        }
        else if(connectionmode.equals("TCP") || connectionmode.equals("tcp")){
            mode=TCP_MODE;
        }
    }

    /**
     * 応答メッセージの受信方法を指定します（true の時は文字列・falseの時はバイナリ配列）
     *
     * @param StringModeifTRUE
     *      　受信方法　true で文字列 / false の時はバイナリ配列
     */
    public void setReceiveMode(boolean StringModeifTRUE){
        ReceiveMode=StringModeifTRUE;
    }

    /**応答メッセージの受信方法を指定します（Stringの時は文字列・Byteの時はバイナリ配列）*/
    public void setReceiveMode(String StringModeifTRUE){
        // Three spellings are accepted per receive mode. Any other text, such as "BYTES", leaves
        // ReceiveMode unchanged, and null throws NullPointerException.
        if(StringModeifTRUE.equals("STRING") || StringModeifTRUE.equals("String") || StringModeifTRUE.equals("string")){
            ReceiveMode=STRING_MODE;
        }
        else if(StringModeifTRUE.equals("BYTE") || StringModeifTRUE.equals("Byte") || StringModeifTRUE.equals("byte")){
            ReceiveMode=BYTE_MODE;
        }
    }

    /**
     * IPアドレスを指定します。FQDN形式でも利用可能です
     *
     * @param IPaddress
     *      　String型のアドレス
     */
    public void setIPAddress(String IPaddress){
        // Only the stored string changes here and inetsocket is not rebuilt, so the one-argument
        // sends keep the old target until setInetSocketAddress() is called.
        IP_Address=IPaddress;
    }

    /**
     * ポート番号を指定します
     *
     * @param portnumber 	　int型の値
     */
    public void setPortNumber(int portnumber){
        Port=portnumber;
    }

    /**
     * 接続先のIPアドレスとポート番号を指定します。内部でInetSocketAddressのインスタンスが生成されます
     *
     * @param IPaddress
     *      　String型のアドレス
     * @param portnumber
     *      　int型の値
     */
    public void setInetSocketAddress(String IPaddress,int portnumber){
        IP_Address=IPaddress;
        Port=portnumber;
        inetsocket=null;
        // InetSocketAddress tries to resolve a host name when it is constructed. It throws
        // IllegalArgumentException for a port outside 0 to 65535, so a bad port fails here and not
        // at send time.
        inetsocket=new InetSocketAddress(IP_Address, Port);
        // The one-argument UDP send never changes the target of an existing packet, so a new
        // address has to be pushed into the packet here. In TCP mode this step is skipped, because
        // each TCP send connects to inetsocket directly.
        if(mode && UDPpacket != null) UDPpacket.setSocketAddress(inetsocket);
    }

    /**
     * 既に利用方法、IPアドレスとポート番号を指定しているときに、インスタンスを再生成します
     */
    public void setInetSocketAddress(){
        // Uses the values left by setIPAddress and setPortNumber; if IP_Address is still null, the
        // InetSocketAddress constructor throws IllegalArgumentException.
        inetsocket=null;
        inetsocket=new InetSocketAddress(IP_Address,Port);
        if(mode && UDPpacket != null) UDPpacket.setSocketAddress(inetsocket);
    }

    /**
     * TCP通信の時の受信ファイルの「保存先フォルダ」を指定します
     *
     * @param FilePath
     * 保存先フォルダのパスを文字列で記述
     */
    public void setReceiveFilePath(String FilePath){
        this.FilePath=FilePath;
    }

    /**
     * TCP通信の時の受信ファイルの「ファイル名」を指定します
     *
     * @param FileName
     * 保存先フォルダ内のファイル名をString型で記述
     */
    public void setReceiveFileName(String FileName){
        this.FileName=FileName;
    }

    /**保存されたIPアドレスを取得します*/
    public String getIPAddress(){
        return IP_Address;
    }

    /**保存されたポート番号を取得します*/
    public int getPortNumber(){
        return Port;
    }

    /**保存されたIPアドレス・ポート番号などを取得します*/
    public InetSocketAddress getInetSocketAddress(){
        return inetsocket;
    }

    /**
     * 設定済みの接続先へソケット通信で文字列を送信します。TCP通信の場合は相手からの応答を受信します
     *
     * @param LogOrData
     * 　送信する文字列
     */
    public void SendMessage(String LogOrData){
        // mode is checked first. Only in TCP mode does ReceiveMode choose between a one-line text
        // reply and a file download; for example, mode=false with ReceiveMode=false goes to
        // TCP_SocketConnect_ByteReceive.
        if(mode) UDP_SocketConnect(LogOrData);
        else if(ReceiveMode) TCP_SocketConnect_StringReceive(LogOrData);
        else  TCP_SocketConnect_ByteReceive(LogOrData);
    }

    /**
     * 接続IPアドレスとポート番号を指定し、ソケット通信で文字列を送信します<br>
     * @param IPAddress
     * 　接続先のIPアドレス
     *
     * @param Port_number
     * 　ポート番号
     *
     * @param DataorFilePath
     * 　送信する文字列
     */
    public void SendMessage(String IPAddress,int Port_number,String DataorFilePath){
        // The called method overwrites these fields again and builds a fresh inetsocket, so later
        // one-argument sends also go to this target.
        IP_Address=IPAddress;
        Port=Port_number;
        if(mode) UDP_SocketConnect(IPAddress,Port_number,DataorFilePath);
        else if(ReceiveMode) TCP_SocketConnect_StringReceive(IPAddress,Port_number,DataorFilePath);
        else TCP_SocketConnect_ByteReceive(IPAddress,Port_number,DataorFilePath);
    }

    /**
     * 任意のIPアドレスとポート番号、ソケット通信方法を指定し、ソケット通信で文字列を送信します。<br>
     *
     * @param IPAddress
     * 　接続先のIPアドレス
     *
     * @param Port_number
     * 　ポート番号
     *
     * @param connectionmode
     *      　接続方法　true でUDP接続 / false でTCP通信
     *
     * @param DataorFilePath
     * 送信する文字列<br>
     */
    public void SendMessage(String IPAddress,int Port_number,boolean connectionmode,String DataorFilePath){
        IP_Address=IPAddress;
        Port=Port_number;
        // The mode given here stays in effect for later calls, including SocketClose, which closes
        // only the socket of the current mode.
        mode=connectionmode;
        if(mode)  UDP_SocketConnect(IPAddress,Port_number,DataorFilePath);
        else if(ReceiveMode) TCP_SocketConnect_StringReceive(IPAddress,Port_number,DataorFilePath);
        else TCP_SocketConnect_ByteReceive(IPAddress,Port_number,DataorFilePath);
    }

    /**
     * 設定してあるIPアドレス・ポート番号へTCPでデータを送信し、応答を1行受信します
     *
     * @param DataorFilePath
     * String型の送信データ
     */
    public void TCP_SocketConnect_StringReceive(String DataorFilePath) {
        try{
            // With no configured address nothing is sent, and ResponseMSG keeps whatever the
            // previous call left in it.
            if(inetsocket!=null){
                TCPsocket  = new Socket();
                // TimeOut (3000 ms by default) limits only the connect. No read timeout is set on
                // the socket, so readLine below waits for a line ending or for the end of the
                // stream.
                TCPsocket.connect(inetsocket, TimeOut);
                br = new BufferedReader(new InputStreamReader(TCPsocket.getInputStream()));
                TCPOS=TCPsocket.getOutputStream();
                // The data is sent as UTF-8 with no line terminator added, while the reader above
                // decodes the reply using the platform default charset.
                TCPOS.write(DataorFilePath.getBytes("UTF8"));
                TCPOS.flush();

                // readLine returns null when the peer closes the connection before sending
                // anything, so a null ResponseMSG can mean either no reply or a failure.
                ResponseMSG = br.readLine();
            }
        } catch (Exception e) {
            // Any failure, such as a connect timeout, a refused connection or an unknown host,
            // replaces the previous reply with null.
            ResponseMSG = null;
        }finally{
            // These closes run after both success and failure. The fields still point to the
            // closed objects until the next call or Recycle.
            try{
                if(br != null) br.close();
                if(TCPOS != null)TCPOS.close();
                if(TCPsocket != null) TCPsocket.close();
            }catch(Exception e){
        }}
    }

    /**
     * 任意のIPアドレス・ポート番号へTCPでデータを送信し、応答を1行受信します
     *
     * @param DataorFilePath
     * String型の送信データ
     *
     * @param IPaddress IPアドレス
     * String型のアドレス
     *
     * @param portnumber ポート番号
     * int型の値
     */
    public void TCP_SocketConnect_StringReceive(String IPaddress, int portnumber, String DataorFilePath) {
        IP_Address=IPaddress;
        Port=portnumber;
        try {
            // A new socket address is built on every call, and it replaces the one the
            // one-argument forms use.
            inetsocket=new InetSocketAddress(IPaddress, portnumber);
            TCPsocket  = new Socket();
            TCPsocket.connect(inetsocket, TimeOut);
            TCPOS=TCPsocket.getOutputStream();
            br = new BufferedReader(new InputStreamReader(TCPsocket.getInputStream()));
            TCPOS.write(DataorFilePath.getBytes("UTF8"));
            TCPOS.flush();
            ResponseMSG = br.readLine();
        } catch (Exception e) {
            ResponseMSG = null;
        }finally{
            try{
                if(br != null) br.close();
                if(TCPOS != null)TCPOS.close();
                if(TCPsocket != null) TCPsocket.close();
            }catch(Exception e){
            }
        }
    }

    /**
     * 設定してあるIPアドレス・ポート番号へTCPでデータを送信し、応答をファイルに保存します（512KBのByte配列にて受信）
     *
     * @param DataorFilePath
     * String型の送信データ
     */
    public void TCP_SocketConnect_ByteReceive(String DataorFilePath) {
        // The output file is opened before any network work. If it cannot be opened, the method
        // returns without connecting and ResponseMSG is left unchanged.
        if(!this.createFileOutputStreams()) return;
        try{
            // With no configured address, the file opened above is closed empty and ResponseMSG
            // stays unchanged.
            if(inetsocket!=null){
                // The receive buffer is allocated once and then reused: 512 << 10 = 524288 bytes.
                if(buff == null) buff=new byte[buffSize];
                TCPsocket  = new Socket();
                TCPsocket.connect(inetsocket, TimeOut);
                TCPOS=TCPsocket.getOutputStream();
                bis = new BufferedInputStream(TCPsocket.getInputStream());
                TCPOS.write(DataorFilePath.getBytes("UTF8"));
                TCPOS.flush();

                // 相手が接続を閉じるまで受信データをファイルへ書き込む
                while(true){
                    // read blocks until at least one byte arrives and returns -1 at the end of the
                    // stream. The loop therefore ends only when the peer closes its side, and each
                    // chunk of i bytes is written as soon as it is read.
                    int i = bis.read(buff);
                    if (i <= 0){
                        bos.flush();
                        // This marker is the only success signal for a file transfer; the file
                        // content itself never goes into ResponseMSG.
                        ResponseMSG="FileReceived";
                        break;
                    }
                    bos.write(buff, 0, i);
                }
            }
        }
        catch (Exception e) {
            // A failure during the transfer leaves the bytes already received in the file, and
            // closing bos in finally flushes them to disk.
            ResponseMSG = null;
        }
        finally{
            try{
                if(bos != null) bos.close();
                if(bis != null) bis.close();
                if(TCPOS != null)TCPOS.close();
                if(TCPsocket != null) TCPsocket.close();
            }
            catch(Exception e){
        }}
    }

    /**
     * 任意のIPアドレス・ポート番号へTCPでデータを送信し、応答をファイルに保存します（512KBのByte配列にて受信）
     *
     * @param DataorFilePath
     * String型の送信データ
     *
     * @param IPaddress IPアドレス
     * String型のアドレス
     *
     * @param portnumber ポート番号
     * int型の値
     */
    public void TCP_SocketConnect_ByteReceive(String IPaddress, int portnumber, String DataorFilePath) {
        IP_Address=IPaddress;
        Port=portnumber;
        // The same file-first rule as in the one-argument form applies: no connection is made if
        // the file cannot be opened.
        if(!this.createFileOutputStreams()) return;
        try {
            if(buff == null) buff=new byte[buffSize];
            inetsocket=new InetSocketAddress(IPaddress, portnumber);
            TCPsocket  = new Socket();
            TCPsocket.connect(inetsocket, TimeOut);
            TCPOS=TCPsocket.getOutputStream();
            bis = new BufferedInputStream(TCPsocket.getInputStream());
            TCPOS.write(DataorFilePath.getBytes("UTF8"));
            TCPOS.flush();

            // 相手が接続を閉じるまで受信データをファイルへ書き込む
            while(true){
                int i = bis.read(buff);
                if (i <= 0){
                    bos.flush();
                    ResponseMSG="FileReceived";
                    break;
                }
                bos.write(buff, 0, i);
            }
        } catch (Exception e) {
            ResponseMSG = null;
        }finally{
            try{
                if(bos != null) bos.close();
                if(bis != null) bis.close();
                if(TCPOS != null)TCPOS.close();
                if(TCPsocket != null) TCPsocket.close();
            }catch(Exception e){
            }
        }
    }

    /**送受信処理をした後、相手からの応答を受け取るGetterです*/
    public String getResponseMessage(){
        // Holds the result of the last TCP send only: a text line, "FileReceived", or null. UDP
        // sends never change it.
        return ResponseMSG;
    }

    /**応答メッセージを空欄にします*/
    public void ResponseMessageClear(){
        ResponseMSG=null;
    }

    /**通信のタイムアウトサイズを指定します*/
    public void setTimeOut(int timeOut){
        // Takes effect on the next TCP connect. Socket.connect treats zero as no limit and throws
        // IllegalArgumentException for a negative value; the send methods catch that and turn it
        // into a null reply.
        TimeOut=timeOut;
    }

    /**
     * 設定してあるIPアドレス・ポート番号で、UDP通信を行います
     *
     * @param LogData
     * ログデータ（String）
     */
    public void UDP_SocketConnect(String LogData) {
        try {
            // Without a configured address this method sends nothing.
            if (inetsocket != null) {
                buf = LogData.getBytes("UTF8");
                // The packet is created once with the current address, and later calls swap only
                // the payload. A new target reaches it only through setInetSocketAddress or the
                // three-argument form.
                if(UDPpacket == null) UDPpacket = new DatagramPacket(buf, buf.length,inetsocket);
                else UDPpacket.setData(buf, 0, buf.length);//送信データを差し替え
                // A socket is opened first if none is open yet, so this message goes out too.
                UDP_SocketOpen();
                // The socket stays open after this send so later calls can reuse it, unlike in the
                // three-argument form.
                UDPsocket.send(UDPpacket);
            }
        } catch (Exception e) {
            // After a failure the socket is recreated so the next call can send, but the failed
            // message is not sent again.
            SocketClose();
            UDP_SocketOpen();
        }
    }

    /**
     * 任意のIPアドレス・ポート番号で、UDP通信でログを送信します
     *
     * @param IPaddress  IPアドレス
     * String型のアドレス
     *
     * @param portnumber ポート番号
     * int型の値
     *
     * @param LogData
     * ログデータ（String）
     */
    public void UDP_SocketConnect(String IPaddress, int portnumber, String LogData) {
        IP_Address=IPaddress;
        Port=portnumber;
        try {
            // Encoding runs first, so a null LogData throws before the address or packet is
            // touched. The exception is swallowed and the socket is still closed below.
            buf = LogData.getBytes("UTF8");
            inetsocket=null;
            inetsocket=new InetSocketAddress(IPaddress, portnumber);
            if(UDPpacket == null) UDPpacket = new DatagramPacket(buf, buf.length,inetsocket);
            else {
                // Both the destination and the payload are replaced, because the packet may have
                // been created for an earlier target.
                UDPpacket.setSocketAddress(inetsocket);			//送信先を設定
                UDPpacket.setData(buf, 0, buf.length);//送信データを差し替え
            }
            // Sends on a new socket, or on the one already open; the SocketClose call below
            // closes it either way.
            UDP_SocketOpen();
            UDPsocket.send(UDPpacket);
        } catch (Exception e) {}
        SocketClose();
    }

    /**
     * ファイルを受信する際のライターを作成します
     */
    public boolean createFileOutputStreams(){
        // A stream opens only when SDCardStatus.hasSDCard() reports true and both a folder path
        // and a file name are set. Every other case returns false with ReceiveFile cleared.
        if(SDCardStatus.hasSDCard()){
            // ReceivePath is built only while it is null, so a later setReceiveFilePath has no
            // effect until Recycle clears it.
            if(ReceivePath == null  && FilePath != null)	ReceivePath=new File(FilePath);	//ReceivePathがNullかつ保存先ディレクトリのStringが存在する場合File作成

            if(ReceivePath != null){
                // The result of mkdirs is not checked. If the folder still does not exist,
                // FileOutputStream throws FileNotFoundException and the method returns false.
                if(!ReceivePath.exists()) ReceivePath.mkdirs();		//保存先フォルダを作成

                if(FileName != null){
                    ReceiveFile=new File(ReceivePath,FileName);
                    try{
                        // FileOutputStream replaces the contents of an existing file instead of
                        // appending to them, even if the connection later fails.
                        bos = new BufferedOutputStream(new FileOutputStream(ReceiveFile));
                    }
                    catch(FileNotFoundException e){ return false; }
                    return true;
                }
            }
        }
        ReceiveFile=null;
        return false;
    }

    /**
     * UDP通信の為のインスタンス（新規DatagramSocket）を作成します
     *
     * @return
     * 　　true = 新しいソケットを作成した<br>
     * 　　false = 既に開いている、TCPモード、またはソケットの作成に失敗<br>
     */
    public boolean UDP_SocketOpen(){
        // In TCP mode nothing is opened and the method returns false.
        if(mode){
            try {
                if (UDPsocket == null) {
                    // A DatagramSocket created with no arguments binds to a free local port.
                    UDPsocket = new DatagramSocket();
                    return true;
                }else if (UDPsocket.isClosed()) {
                    UDPsocket = new DatagramSocket();
                    return true;
                }
            } catch (SocketException e) {
                // On creation failure the socket field is cleared, so a following send fails with
                // an exception inside its own try block.
                SocketClose();
            }
        }

        return false;
    }

    /**
     * UDP通信の為のインスタンスが存在すれば、通信が閉じているかどうかを取得します
     *
     * @return
     * 　　true = 通信はすでにクローズしています<br>
     * 　　false = 通信可能 もしくは、インスタンスが生成されていません<br>
     */
    public boolean isUDP_SocketClosed(){
        // A socket that was never created reports false, the same as an open one, so false alone
        // does not show that a send is possible.
        return UDPsocket != null ? UDPsocket.isClosed() : false;
    }

    /**
     * 現在の接続方法のソケットが存在すれば閉じて、GCが回収出来る状態にします
     */
    public void SocketClose() {
        // Only the socket of the current mode is handled. For example, after a TCP send through
        // the four-argument SendMessage, mode is false and an open UDP socket stays open.
        if(mode){
            if (UDPsocket != null) {
                if(!UDPsocket.isClosed() )	UDPsocket.close();
                UDPsocket = null;
            }
        }
        else{
            if(TCPsocket != null){
                if(!TCPsocket.isClosed() ){
                    try {
                        // Socket.close can throw IOException; it is ignored and the field is
                        // cleared anyway.
                        TCPsocket.close();
                    } catch (IOException e) {}
                }
                TCPsocket = null;
            }
        }
    }

    /**
     * RAM上の情報を全て解放します
     */
    public void Recycle() {
        this.SocketClose();
        // A UDP socket left open under the other mode is closed too.
        if(UDPsocket != null) UDPsocket.close();
        // Port, mode, ReceiveMode and TimeOut survive, so the instance can be reused once an
        // address is set again. The receive buffer and the folder File are rebuilt on demand.
        IP_Address=null;
        UDPsocket=null;
        UDPpacket=null;
        TCPsocket=null;
        TCPOS=null;
        inetsocket=null;
        br=null;
        bis=null;
        bos=null;
        buf=null;
        buff=null;
        ResponseMSG=null;
        ReceivePath=null;
        ReceiveFile=null;
        FilePath=null;
        FileName=null;
    }
}
