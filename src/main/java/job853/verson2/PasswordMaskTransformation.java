package job853.verson2;

import android.text.method.PasswordTransformationMethod;

/**
 * Masks the typed verification code like a password.
 */
class PasswordMaskTransformation extends PasswordTransformationMethod {
}
