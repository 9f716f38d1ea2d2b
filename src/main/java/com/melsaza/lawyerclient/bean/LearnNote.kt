/*
 * Plain data holder for one study-note record tied to a courseware item and task, pairing the note
 * with its reply and integer status codes.
 */
package com.melsaza.lawyerclient.bean

data class LearnNote(
    val correctpersonnelid: Int,
    val coursewareid: Int,
    val feedback: Int,
    val id: Int,
    val isread: Int,
    val notes: String,
    val notesTime: Int,
    val personheadimg: String,
    val personname: String,
    val reply: String,
    val replyTime: Int,
    val studyNotes: Int,
    val studyStatus: Int,
    val taskid: Int,
    val tasksStatus: Int,
    val userid: Int
)
