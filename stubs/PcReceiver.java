// Stand-in for the PC receiver, the host program that this machine lacks. Run it on its own:
//   java stubs/PcReceiver.java [port]
// It prints the text of each UDP datagram the app sends (cmd., pos., clk., txt., url. ...) on a
// line of its own, and answers the app's PC search (a TCP request "from:airhid") with a line that
// contains "andReceiver". Port 13246 by default, the app's first-start port.
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class PcReceiver {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 13246;
		ServerSocket search = new ServerSocket(port);
		Thread answer = new Thread(() -> {
			while (true) {
				try (Socket s = search.accept()) {
					s.setSoTimeout(2000);
					InputStream in = s.getInputStream();
					byte[] buf = new byte[256];
					int n = in.read(buf);
					String request = n > 0 ? new String(buf, 0, n, StandardCharsets.UTF_8) : "";
					if (request.startsWith("from:")) {
						OutputStream out = s.getOutputStream();
						out.write("andReceiver\n".getBytes(StandardCharsets.UTF_8));
						out.flush();
					}
				} catch (Exception e) {
					System.err.println("search: " + e);
				}
			}
		});
		answer.setDaemon(true);
		answer.start();
		try (DatagramSocket udp = new DatagramSocket(port)) {
			System.out.println("PcReceiver listening on port " + port);
			byte[] buf = new byte[65535];
			while (true) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				udp.receive(p);
				System.out.println(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
			}
		}
	}
}
