package cn.renlario.aonicardv.module.adpter.listener;

/**
 * State of the raw socket link to the recorder (SocketUtil).
 */
public interface SocketCallBack {
    void socketConnectionSuccess();

    void socketConnectionFail(String msg);

    void socketConnectionDisconnect(String msg);
}
