/*
 * Stand-in for the engine's native side, which is not in this repo: one JNI function for each native
 * method of the project. Each reports its call and argument values as one line through LoaderAPI.trace.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void trace(JNIEnv *env, const char *format, ...)
{
    char line[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass api = (*env)->FindClass(env, "com/ideaworks3d/ixvitia/LoaderAPI");
    jmethodID method = (*env)->GetStaticMethodID(env, api, "trace", "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, api, method, (*env)->NewStringUTF(env, line));
}

static jint viewId(JNIEnv *env, jobject view)
{
    jclass type = (*env)->GetObjectClass(env, view);
    return (*env)->CallIntMethod(env, view, (*env)->GetMethodID(env, type, "getId", "()I"));
}

static const char *flag(jboolean value)
{
    return value ? "true" : "false";
}

JNIEXPORT void JNICALL Java_IwAlertDialogClickListener_onClick(JNIEnv *env, jobject self, jobject dialog, jint which)
{
    trace(env, "IwAlertDialogClickListener.onClick which=%d", which);
}

JNIEXPORT void JNICALL Java_IwAlertDialogDismissListener_onDismiss(JNIEnv *env, jobject self, jobject dialog)
{
    trace(env, "IwAlertDialogDismissListener.onDismiss");
}

JNIEXPORT void JNICALL Java_IwNUIOnCheckedChangeListener_onCheckedChanged(JNIEnv *env, jobject self, jobject button, jboolean isChecked)
{
    trace(env, "IwNUIOnCheckedChangeListener.onCheckedChanged view=%d isChecked=%s", viewId(env, button), flag(isChecked));
}

JNIEXPORT void JNICALL Java_IwNUIOnClickListener_onClick(JNIEnv *env, jobject self, jobject view)
{
    trace(env, "IwNUIOnClickListener.onClick view=%d", viewId(env, view));
}

JNIEXPORT void JNICALL Java_IwNUIOnFocusChangeListener_onFocusChange(JNIEnv *env, jobject self, jobject view, jboolean hasFocus)
{
    trace(env, "IwNUIOnFocusChangeListener.onFocusChange view=%d hasFocus=%s", viewId(env, view), flag(hasFocus));
}

JNIEXPORT void JNICALL Java_IwNUIOnRGCheckedChangeListener_onCheckedChanged(JNIEnv *env, jobject self, jobject group, jint checkedId)
{
    trace(env, "IwNUIOnRGCheckedChangeListener.onCheckedChanged view=%d checkedId=%d", viewId(env, group), checkedId);
}

JNIEXPORT void JNICALL Java_IwNUIOnSeekBarChangeListener_onProgressChanged(JNIEnv *env, jobject self, jobject seekBar, jint progress, jboolean fromUser)
{
    trace(env, "IwNUIOnSeekBarChangeListener.onProgressChanged view=%d progress=%d fromUser=%s", viewId(env, seekBar), progress, flag(fromUser));
}

JNIEXPORT void JNICALL Java_IwNUIOnTextChangedListener_onTextChanged(JNIEnv *env, jobject self, jstring text, jint start, jint before, jint count)
{
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    trace(env, "IwNUIOnTextChangedListener.onTextChanged text=%s start=%d before=%d count=%d", chars, start, before, count);
    (*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void JNICALL Java_IwNUISpinnerOnItemClickedListener_onItemClickNative(JNIEnv *env, jobject self, jint index)
{
    trace(env, "IwNUISpinnerOnItemClickedListener.onItemClickNative index=%d", index);
}

JNIEXPORT void JNICALL Java_IwNUITabHostHelper_00024IwNUIOnTabChangeListener_onTabChangedNative(JNIEnv *env, jobject self, jint index)
{
    trace(env, "IwNUIOnTabChangeListener.onTabChangedNative index=%d", index);
}

JNIEXPORT void JNICALL Java_IwNUIWindowLayout_onMeasureNative(JNIEnv *env, jobject self, jint widthMeasureSpec, jint heightMeasureSpec)
{
    trace(env, "IwNUIWindowLayout.onMeasureNative widthMeasureSpec=%d heightMeasureSpec=%d", widthMeasureSpec, heightMeasureSpec);
}

JNIEXPORT void JNICALL Java_com_ixvitia_s3eOverlayItem_CloseButtonClicked(JNIEnv *env, jobject self, jint itemID)
{
    trace(env, "s3eOverlayItem.CloseButtonClicked itemID=%d", itemID);
}
