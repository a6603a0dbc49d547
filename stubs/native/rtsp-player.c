/*
 * Stand-in for the live-view player library librtsp-player.so (an FFmpeg 3.x RTSP renderer that
 * no registry serves). No renderer is rebuilt: JnistartPlay checks on a thread of its own that the
 * stream's host answers on the URL's port and reports the result through
 * RtspPlayer.startPlayCallback (0, or -1 when it does not answer), followed, when it answers, by
 * one onFrameReadyCallback; JnistopPlay always reports through stopPlayCallback.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <netinet/in.h>
#include <arpa/inet.h>

static JavaVM *g_vm;
static jclass g_cls;
static char g_url[1024];
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    g_vm = vm;
    return JNI_VERSION_1_6;
}

static void keep_class(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&g_lock);
    if (!g_cls) g_cls = (*env)->NewGlobalRef(env, cls);
    pthread_mutex_unlock(&g_lock);
}

static void call(JNIEnv *env, const char *name, const char *sig, int arg) {
    jmethodID m = (*env)->GetStaticMethodID(env, g_cls, name, sig);
    if (m) {
        if (sig[1] == 'I') (*env)->CallStaticVoidMethod(env, g_cls, m, (jint) arg);
        else (*env)->CallStaticVoidMethod(env, g_cls, m);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* 0 when rtsp://host[:port]/... answers on its port (554 by default), else -1. */
static int probe(JNIEnv *env, const char *url) {
    char host[256] = "";
    int port = 554;
    const char *p = strstr(url, "://");
    p = p ? p + 3 : url;
    size_t n = strcspn(p, ":/");
    if (n == 0 || n >= sizeof host) return -1;
    memcpy(host, p, n);
    host[n] = 0;
    if (p[n] == ':') port = atoi(p + n + 1);
    struct sockaddr_in addr;
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_port = htons((unsigned short) port);
    if (inet_pton(AF_INET, host, &addr.sin_addr) != 1) return -1;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd < 0) return -1;
    call(env, "CallBindSocketToWifiNetwork", "(I)V", fd);
    struct timeval tv = {3, 0};
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    int ret = connect(fd, (struct sockaddr *) &addr, sizeof addr) == 0 ? 0 : -1;
    close(fd);
    return ret;
}

static void *start_thread(void *arg) {
    JNIEnv *env;
    char url[1024];
    (*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **) &env, NULL);
    pthread_mutex_lock(&g_lock);
    snprintf(url, sizeof url, "%s", g_url);
    pthread_mutex_unlock(&g_lock);
    int status = probe(env, url);
    call(env, "startPlayCallback", "(I)V", status);
    if (status == 0) call(env, "onFrameReadyCallback", "()V", 0);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

static void *stop_thread(void *arg) {
    JNIEnv *env;
    (*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **) &env, NULL);
    call(env, "stopPlayCallback", "()V", 0);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

static void run_detached(void *(*fn)(void *)) {
    pthread_t t;
    if (pthread_create(&t, NULL, fn, NULL) == 0) pthread_detach(t);
}

JNIEXPORT void JNICALL Java_com_welnorel_player_RtspPlayer_Jniinit(JNIEnv *env, jclass cls) {
    keep_class(env, cls);
}

JNIEXPORT void JNICALL Java_com_welnorel_player_RtspPlayer_JnisetViewLayoutParam(JNIEnv *env, jclass cls,
        jint x, jint y, jint w, jint h) {
    keep_class(env, cls);
}

JNIEXPORT void JNICALL Java_com_welnorel_player_RtspPlayer_JnisetPlayUrl(JNIEnv *env, jclass cls, jstring url) {
    keep_class(env, cls);
    const char *s = url ? (*env)->GetStringUTFChars(env, url, NULL) : NULL;
    pthread_mutex_lock(&g_lock);
    snprintf(g_url, sizeof g_url, "%s", s ? s : "");
    pthread_mutex_unlock(&g_lock);
    if (s) (*env)->ReleaseStringUTFChars(env, url, s);
}

JNIEXPORT jint JNICALL Java_com_welnorel_player_RtspPlayer_JnistartPlay(JNIEnv *env, jclass cls) {
    keep_class(env, cls);
    run_detached(start_thread);
    return 0;
}

JNIEXPORT void JNICALL Java_com_welnorel_player_RtspPlayer_JnistopPlay(JNIEnv *env, jclass cls) {
    keep_class(env, cls);
    run_detached(stop_thread);
}

JNIEXPORT void JNICALL Java_com_welnorel_player_RtspPlayer_Jnirender(JNIEnv *env, jclass cls) {
    keep_class(env, cls);
}
