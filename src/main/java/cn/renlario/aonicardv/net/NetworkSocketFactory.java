/*
 * Supplies OkHttp with sockets bound to one Android Network, so traffic goes over that network
 * instead of the system default. Only the no-argument createSocket returns a socket; the four
 * variants that take an address return null.
 */
package cn.renlario.aonicardv.net;

import android.net.Network;
import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public class NetworkSocketFactory extends SocketFactory {
    private Network mNetwork;
    public NetworkSocketFactory(Network network){
        mNetwork = network;
    }
    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket is returned unconnected, because binding has to happen before it connects.
        Socket socket = new Socket();
        try {
            // Binding runs only above API 23, so on API 23 itself the socket stays unbound; a
            // failing bindSocket is logged and the unbound socket is still returned.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                if(mNetwork != null){
                    mNetwork.bindSocket(socket);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return socket;
    }
}
