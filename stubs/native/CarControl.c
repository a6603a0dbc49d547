/*
 * Stand-in for the recorder's control library libCarControl.so, which no registry serves: the
 * five native methods of cn.renlario.httpcontrolutil.CarControl, speaking plain TCP to the
 * recorder stand-in (stubs/recorder):
 *  - commands: one HTTP GET "/?custom=1&cmd=<id>&p1=..&p2=..&p3=.." on the given port; the reply
 *    body is copied into the caller's buffer;
 *  - heartbeat: a connection to the heartbeat port; the client sends its sn line every 3 s, the
 *    device answers and pushes notifications as JSON lines, which go to CallJavaNotification;
 *  - data: one line per SendData to the data port set by SetDataParam.
 * Every socket is first handed to CallBindSocketToWifiNetwork, as the app expects.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <errno.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <netinet/in.h>
#include <arpa/inet.h>

static JavaVM *g_vm;
static jclass g_cls;
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_t g_hb_thread;
static int g_hb_started;
static volatile int g_hb_run;
static char g_hb_ip[64], g_hb_sn[64];
static int g_hb_port;
static char g_data_ip[64];
static int g_data_port;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    g_vm = vm;
    return JNI_VERSION_1_6;
}

static void keep_class(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&g_lock);
    if (!g_cls) g_cls = (*env)->NewGlobalRef(env, cls);
    pthread_mutex_unlock(&g_lock);
}

static void check(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static void call_void(JNIEnv *env, const char *name) {
    jmethodID m = (*env)->GetStaticMethodID(env, g_cls, name, "()V");
    if (m) (*env)->CallStaticVoidMethod(env, g_cls, m);
    check(env);
}

static void call_notification(JNIEnv *env, const char *text) {
    jmethodID m = (*env)->GetStaticMethodID(env, g_cls, "CallJavaNotification", "(Ljava/lang/String;)V");
    jstring s = (*env)->NewStringUTF(env, text);
    if (m && s) (*env)->CallStaticVoidMethod(env, g_cls, m, s);
    check(env);
    if (s) (*env)->DeleteLocalRef(env, s);
}

static void bind_socket(JNIEnv *env, int fd) {
    jmethodID m = (*env)->GetStaticMethodID(env, g_cls, "CallBindSocketToWifiNetwork", "(I)V");
    if (m) (*env)->CallStaticVoidMethod(env, g_cls, m, (jint) fd);
    check(env);
}

static void set_timeout(int fd, int ms) {
    struct timeval tv = { ms / 1000, (ms % 1000) * 1000 };
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
}

/* A connected TCP socket, or -1. */
static int connect_to(JNIEnv *env, const char *ip, int port, int timeout_ms) {
    struct sockaddr_in addr;
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_port = htons((unsigned short) port);
    if (inet_pton(AF_INET, ip, &addr.sin_addr) != 1) return -1;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd < 0) return -1;
    bind_socket(env, fd);
    set_timeout(fd, timeout_ms);
    if (connect(fd, (struct sockaddr *) &addr, sizeof addr) != 0) {
        close(fd);
        return -1;
    }
    return fd;
}

static int send_all(int fd, const char *buf, size_t len) {
    while (len > 0) {
        ssize_t n = send(fd, buf, len, MSG_NOSIGNAL);
        if (n <= 0) return -1;
        buf += n;
        len -= (size_t) n;
    }
    return 0;
}

static void url_encode(const char *in, char *out, size_t cap) {
    static const char hex[] = "0123456789ABCDEF";
    size_t o = 0;
    for (; *in && o + 3 < cap; in++) {
        unsigned char c = (unsigned char) *in;
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || strchr("-_.~", c)) {
            out[o++] = (char) c;
        } else {
            out[o++] = '%';
            out[o++] = hex[c >> 4];
            out[o++] = hex[c & 15];
        }
    }
    out[o] = 0;
}

static void append_param(JNIEnv *env, char *req, size_t cap, const char *name, jstring value) {
    if (!value) return;
    const char *v = (*env)->GetStringUTFChars(env, value, NULL);
    size_t need = strlen(v) * 3 + 1;
    char *enc = malloc(need);
    url_encode(v, enc, need);
    size_t len = strlen(req);
    snprintf(req + len, cap - len, "&%s=%s", name, enc);
    free(enc);
    (*env)->ReleaseStringUTFChars(env, value, v);
}

JNIEXPORT jint JNICALL Java_cn_renlario_httpcontrolutil_CarControl_SendCommand(JNIEnv *env, jclass cls,
        jstring ip, jint port, jint cmd, jstring p1, jstring p2, jstring p3,
        jbyteArray out, jint outLen, jintArray outLength) {
    keep_class(env, cls);
    if (!ip) return -1;
    char host[64];
    const char *h = (*env)->GetStringUTFChars(env, ip, NULL);
    snprintf(host, sizeof host, "%s", h);
    (*env)->ReleaseStringUTFChars(env, ip, h);

    size_t cap = 16384;
    char *req = malloc(cap);
    snprintf(req, cap, "GET /?custom=1&cmd=%d", (int) cmd);
    append_param(env, req, cap, "p1", p1);
    append_param(env, req, cap, "p2", p2);
    append_param(env, req, cap, "p3", p3);
    size_t len = strlen(req);
    snprintf(req + len, cap - len, " HTTP/1.0\r\nHost: %s\r\n\r\n", host);

    int fd = connect_to(env, host, port, 5000);
    if (fd < 0) {
        free(req);
        return -1;
    }
    set_timeout(fd, 15000);
    int ret = send_all(fd, req, strlen(req));
    free(req);
    if (ret != 0) {
        close(fd);
        return -1;
    }
    size_t got = 0, room = 65536;
    char *buf = malloc(room);
    for (;;) {
        if (got == room) {
            room *= 2;
            buf = realloc(buf, room);
        }
        ssize_t n = recv(fd, buf + got, room - got, 0);
        if (n <= 0) break;
        got += (size_t) n;
    }
    close(fd);

    char *body = NULL;
    for (size_t i = 0; i + 3 < got; i++) {
        if (memcmp(buf + i, "\r\n\r\n", 4) == 0) {
            body = buf + i + 4;
            break;
        }
    }
    if (!body) {
        free(buf);
        return -1;
    }
    int status = 0;
    sscanf(buf, "HTTP/%*s %d", &status);
    jint n = (jint) (got - (size_t) (body - buf));
    if (n > outLen) n = outLen;
    (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) body);
    (*env)->SetIntArrayRegion(env, outLength, 0, 1, &n);
    free(buf);
    return status == 200 ? 0 : -2;
}

static void *heartbeat(void *arg) {
    JNIEnv *env;
    (*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **) &env, NULL);
    int fd = connect_to(env, g_hb_ip, g_hb_port, 5000);
    char line[80];
    snprintf(line, sizeof line, "%s\n", g_hb_sn);
    if (fd < 0 || send_all(fd, line, strlen(line)) != 0) {
        if (fd >= 0) close(fd);
        call_void(env, "CallJavaHeartBeatConnectFail");
        (*g_vm)->DetachCurrentThread(g_vm);
        return NULL;
    }
    set_timeout(fd, 500);
    call_void(env, "CallJavaHeartBeatConnectOk");

    size_t room = 65536, got = 0;
    char *buf = malloc(room);
    time_t last_sent = time(NULL), last_heard = time(NULL);
    while (g_hb_run) {
        if (got + 1 >= room) {
            room *= 2;
            buf = realloc(buf, room);
        }
        ssize_t n = recv(fd, buf + got, room - got - 1, 0);
        time_t now = time(NULL);
        if (n == 0 || (n < 0 && errno != EAGAIN && errno != EWOULDBLOCK && errno != EINTR)) break;
        if (n > 0) {
            last_heard = now;
            got += (size_t) n;
            buf[got] = 0;
            char *start = buf, *nl;
            while ((nl = strchr(start, '\n')) != NULL) {
                *nl = 0;
                if (nl > start && nl[-1] == '\r') nl[-1] = 0;
                if (*start) call_notification(env, start);
                start = nl + 1;
            }
            got -= (size_t) (start - buf);
            memmove(buf, start, got);
        }
        if (now - last_heard > 10) break;
        if (now - last_sent >= 3) {
            if (send_all(fd, line, strlen(line)) != 0) break;
            last_sent = now;
        }
    }
    free(buf);
    close(fd);
    call_void(env, "CallJavaHeartBeatDisconnect");
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

static void stop_heartbeat(void) {
    pthread_mutex_lock(&g_lock);
    int started = g_hb_started;
    g_hb_started = 0;
    g_hb_run = 0;
    pthread_mutex_unlock(&g_lock);
    if (started) pthread_join(g_hb_thread, NULL);
}

JNIEXPORT jint JNICALL Java_cn_renlario_httpcontrolutil_CarControl_StartHeart(JNIEnv *env, jclass cls,
        jstring ip, jint port, jstring sn, jstring version) {
    keep_class(env, cls);
    if (!ip) return -1;
    stop_heartbeat();
    const char *s = (*env)->GetStringUTFChars(env, ip, NULL);
    snprintf(g_hb_ip, sizeof g_hb_ip, "%s", s);
    (*env)->ReleaseStringUTFChars(env, ip, s);
    if (sn) {
        s = (*env)->GetStringUTFChars(env, sn, NULL);
        snprintf(g_hb_sn, sizeof g_hb_sn, "%s", s);
        (*env)->ReleaseStringUTFChars(env, sn, s);
    } else {
        snprintf(g_hb_sn, sizeof g_hb_sn, "hi");
    }
    g_hb_port = port;
    g_hb_run = 1;
    pthread_mutex_lock(&g_lock);
    g_hb_started = pthread_create(&g_hb_thread, NULL, heartbeat, NULL) == 0;
    pthread_mutex_unlock(&g_lock);
    return g_hb_started ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_cn_renlario_httpcontrolutil_CarControl_StopHeart(JNIEnv *env, jclass cls) {
    keep_class(env, cls);
    stop_heartbeat();
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_renlario_httpcontrolutil_CarControl_SetDataParam(JNIEnv *env, jclass cls,
        jstring ip, jint port) {
    keep_class(env, cls);
    if (!ip) return -1;
    const char *s = (*env)->GetStringUTFChars(env, ip, NULL);
    snprintf(g_data_ip, sizeof g_data_ip, "%s", s);
    (*env)->ReleaseStringUTFChars(env, ip, s);
    g_data_port = port;
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_renlario_httpcontrolutil_CarControl_SendData(JNIEnv *env, jclass cls,
        jstring data, jint len) {
    keep_class(env, cls);
    if (!data || !g_data_port) return -1;
    int fd = connect_to(env, g_data_ip, g_data_port, 5000);
    if (fd < 0) return -1;
    const char *s = (*env)->GetStringUTFChars(env, data, NULL);
    size_t n = strlen(s);
    if (len >= 0 && (size_t) len < n) n = (size_t) len;
    int ret = send_all(fd, s, n) == 0 && send_all(fd, "\n", 1) == 0 ? 0 : -1;
    (*env)->ReleaseStringUTFChars(env, data, s);
    close(fd);
    return ret;
}
