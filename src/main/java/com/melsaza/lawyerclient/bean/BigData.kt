/*
 * Holds one aggregate result: a case total, nine lists and a ZlawyerLawyer record; every list
 * except remarkResultList uses Refereeyearlist elements.
 */
package com.melsaza.lawyerclient.bean

/**
 * Only refereeyearlist is mutable, so callers can edit it in place.
 */
data class BigData(
    val totalcase: Int,
    val refereeyearlist: MutableList<Refereeyearlist>,
    val courtlist: List<Refereeyearlist>,
    val caselist: List<Refereeyearlist>,
    val trialprocedurelist: List<Refereeyearlist>,
    val keywordList: List<Refereeyearlist>,
    val remarkResultList: List<RemarkResult>,
    val causeActionResultList: List<Refereeyearlist>,
    val areacourtList: List<Refereeyearlist>,
    val xsecondinstancelist: List<Refereeyearlist>,
    val zlawyerLawyer: ZlawyerLawyer
)
