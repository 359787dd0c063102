/*
 * A zero-argument function that builds a new PermissionHelper2 on every call.
 */
package app.core

import kotlin.jvm.internal.Lambda

internal object ObjectFactoryLambda : Lambda<PermissionHelper2>(0), Function0<PermissionHelper2> {
    override fun invoke(): PermissionHelper2 = PermissionHelper2()
}
