/*
 * Marks a TransferErrorCode constant whose failure an agent may not replace with another code;
 * kept at runtime so isUnannotatedError can read it from the constant's field.
 */
package com.garmin.health

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ProtectedFailureCode
