/*
 * Carries the uuid being evaluated and its evaluation status, both as plain strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ToEvaluation(
    val beEvaluationUuid: String,
    val evaluationStatus: String
)
