package com.melsaza.lawyerclient.bean

/**
 * Item of the placeholder adapters (TestAdapter, LawyerDescsAdapter); it carries no data.
 */
class TestBean
