/*
 * Builds an in-memory table of 604 Page objects once, when the class loads. Each Page pairs a page
 * number with the surah/ayyah pairs that mark where that page starts and where any later surah on
 * it starts. Two static lookups read this table. getPage walks it in page order to find the page
 * that holds a given surah and ayyah, usually by stopping at the first row that lies past the
 * target and returning the page before it. getSurahFromMultiPage scans a run of consecutive pages,
 * sized by the shared totalPage count from QuranVariable, and collects the surah numbers it meets.
 * Both lookups assume listPage holds page N at index N - 1 and that its rows rise in surah, then
 * ayyah, order; nothing here sorts or checks that.
 */
package com.calvirio.apps.quranandroid2.entity;

import com.calvirio.apps.quranandroid2.utils.Log;

import java.util.ArrayList;

/**
 * Each instance is one row of the page table, and the class also owns the only copy of that table
 * through the static listPage. Instances are plain holders with public fields and no constructor
 * logic, so the static initialiser below must set both fields before adding each one.
 */
public class Page {
	/**
	 * One-based page number, set in the static block to the entry's list position plus one (page 1
	 * at index 0, page 604 at index 603). Neither lookup reads this field: getPage returns whole
	 * Page objects and getSurahFromMultiPage indexes listPage by number minus one. Changing a
	 * pageNo alone therefore leaves both methods' results unchanged, while reordering list entries
	 * changes them.
	 */
	public int pageNo;
	/**
	 * Rows of {surah, ayyah}; index [0] is read as the surah and [1] as the ayyah, so every row
	 * needs at least two elements. Row 0 is the pair getPage tests to decide whether a target lies
	 * before this page. Any further rows in the table have ayyah 1 and a surah number one higher
	 * than the row above. Most pages hold a single row; the multi-row pages are all from 589 on
	 * and hold at most three rows.
	 */
	public int[][] surah;
	/**
	 * Public, static and mutable list shared by every caller, filled once by the static
	 * initialiser in ascending page order. getPage depends on that order for its "previous page"
	 * logic, and getSurahFromMultiPage treats size() as the highest page number. Adding, removing
	 * or reordering entries from outside would shift the results of both.
	 */
	public static ArrayList<Page> listPage = new ArrayList<>();
	static {
		// page 1
		Page page = new Page();
		// Page 1 is the only entry getPage scans while pagePrev is still null. Its j == 0
		// "previous page" branch cannot fire here, so a target equal to this row matches exactly.
		// A target with surah below 1 hits the higher-surah branch with pagePrev null and is then
		// rescued by the fallback, which also returns page 1.
		page.pageNo = 1;
		// Trace getPage(1, 5). Row (1,1) matches the surah but not the ayyah, so scanning moves
		// on. Page 2's row (2,1) has a higher surah, with surahFound true and j == 0, so pagePrev,
		// which is this page, is returned.
		page.surah = new int[][] { { 1, 1 } };
		// A new Page object is created before each add because the list stores references. Reusing
		// one object would leave every slot pointing at the last values written to it.
		listPage.add(page);
		// page 2
		page = new Page();
		page.pageNo = 2;
		// getPage(2, 1) ends here through the exact ayyah match. The j == 0 branch needs this
		// row's ayyah to be strictly greater than the target, and 1 > 1 is false.
		page.surah = new int[][] { { 2, 1 } };
		// After this add, index 1 holds page 2; getSurahFromMultiPage relies on that same
		// index-equals-page-minus-one pattern for every page.
		listPage.add(page);
		// page 3
		page = new Page();
		page.pageNo = 3;
		// Trace getPage(2, 10). This row (2,6) neither exceeds nor equals 10, so the scan passes
		// on. Page 4's row (2,17) exceeds 10 at j == 0, and pagePrev, this page 3, is returned.
		page.surah = new int[][] { { 2, 6 } };
		// getPage(2, 6) stops here on the exact match, because 6 > 6 is false and 6 == 6 is true.
		listPage.add(page);
		// page 4
		page = new Page();
		page.pageNo = 4;
		page.surah = new int[][] { { 2, 17 } };
		listPage.add(page);
		// page 5
		page = new Page();
		page.pageNo = 5;
		page.surah = new int[][] { { 2, 25 } };
		listPage.add(page);
		// page 6
		page = new Page();
		page.pageNo = 6;
		page.surah = new int[][] { { 2, 30 } };
		listPage.add(page);
		// page 7
		page = new Page();
		page.pageNo = 7;
		page.surah = new int[][] { { 2, 38 } };
		listPage.add(page);
		// page 8
		page = new Page();
		page.pageNo = 8;
		page.surah = new int[][] { { 2, 49 } };
		listPage.add(page);
		// page 9
		page = new Page();
		page.pageNo = 9;
		page.surah = new int[][] { { 2, 58 } };
		listPage.add(page);
		// page 10
		page = new Page();
		page.pageNo = 10;
		page.surah = new int[][] { { 2, 62 } };
		listPage.add(page);
		// page 11
		page = new Page();
		page.pageNo = 11;
		page.surah = new int[][] { { 2, 70 } };
		listPage.add(page);
		// page 12
		page = new Page();
		page.pageNo = 12;
		page.surah = new int[][] { { 2, 77 } };
		listPage.add(page);
		// page 13
		page = new Page();
		page.pageNo = 13;
		page.surah = new int[][] { { 2, 84 } };
		listPage.add(page);
		// page 14
		page = new Page();
		page.pageNo = 14;
		page.surah = new int[][] { { 2, 89 } };
		listPage.add(page);
		// page 15
		page = new Page();
		page.pageNo = 15;
		page.surah = new int[][] { { 2, 94 } };
		listPage.add(page);
		// page 16
		page = new Page();
		page.pageNo = 16;
		page.surah = new int[][] { { 2, 102 } };
		listPage.add(page);
		// page 17
		page = new Page();
		page.pageNo = 17;
		page.surah = new int[][] { { 2, 106 } };
		listPage.add(page);
		// page 18
		page = new Page();
		page.pageNo = 18;
		page.surah = new int[][] { { 2, 113 } };
		listPage.add(page);
		// page 19
		page = new Page();
		page.pageNo = 19;
		page.surah = new int[][] { { 2, 120 } };
		listPage.add(page);
		// page 20
		page = new Page();
		page.pageNo = 20;
		page.surah = new int[][] { { 2, 127 } };
		listPage.add(page);
		// page 21
		page = new Page();
		page.pageNo = 21;
		page.surah = new int[][] { { 2, 135 } };
		listPage.add(page);
		// page 22
		page = new Page();
		page.pageNo = 22;
		page.surah = new int[][] { { 2, 142 } };
		listPage.add(page);
		// page 23
		page = new Page();
		page.pageNo = 23;
		page.surah = new int[][] { { 2, 146 } };
		listPage.add(page);
		// page 24
		page = new Page();
		page.pageNo = 24;
		page.surah = new int[][] { { 2, 154 } };
		listPage.add(page);
		// page 25
		page = new Page();
		page.pageNo = 25;
		page.surah = new int[][] { { 2, 164 } };
		listPage.add(page);
		// page 26
		page = new Page();
		page.pageNo = 26;
		page.surah = new int[][] { { 2, 170 } };
		listPage.add(page);
		// page 27
		page = new Page();
		page.pageNo = 27;
		page.surah = new int[][] { { 2, 177 } };
		listPage.add(page);
		// page 28
		page = new Page();
		page.pageNo = 28;
		page.surah = new int[][] { { 2, 182 } };
		listPage.add(page);
		// page 29
		page = new Page();
		page.pageNo = 29;
		page.surah = new int[][] { { 2, 187 } };
		listPage.add(page);
		// page 30
		page = new Page();
		page.pageNo = 30;
		page.surah = new int[][] { { 2, 191 } };
		listPage.add(page);
		// page 31
		page = new Page();
		page.pageNo = 31;
		page.surah = new int[][] { { 2, 197 } };
		listPage.add(page);
		// page 32
		page = new Page();
		page.pageNo = 32;
		page.surah = new int[][] { { 2, 203 } };
		listPage.add(page);
		// page 33
		page = new Page();
		page.pageNo = 33;
		page.surah = new int[][] { { 2, 211 } };
		listPage.add(page);
		// page 34
		page = new Page();
		page.pageNo = 34;
		page.surah = new int[][] { { 2, 216 } };
		listPage.add(page);
		// page 35
		page = new Page();
		page.pageNo = 35;
		page.surah = new int[][] { { 2, 220 } };
		listPage.add(page);
		// page 36
		page = new Page();
		page.pageNo = 36;
		page.surah = new int[][] { { 2, 225 } };
		listPage.add(page);
		// page 37
		page = new Page();
		page.pageNo = 37;
		page.surah = new int[][] { { 2, 231 } };
		listPage.add(page);
		// page 38
		page = new Page();
		page.pageNo = 38;
		page.surah = new int[][] { { 2, 234 } };
		listPage.add(page);
		// page 39
		page = new Page();
		page.pageNo = 39;
		page.surah = new int[][] { { 2, 238 } };
		listPage.add(page);
		// page 40
		page = new Page();
		page.pageNo = 40;
		page.surah = new int[][] { { 2, 246 } };
		listPage.add(page);
		// page 41
		page = new Page();
		page.pageNo = 41;
		page.surah = new int[][] { { 2, 249 } };
		listPage.add(page);
		// page 42
		page = new Page();
		page.pageNo = 42;
		page.surah = new int[][] { { 2, 253 } };
		listPage.add(page);
		// page 43
		page = new Page();
		page.pageNo = 43;
		page.surah = new int[][] { { 2, 257 } };
		listPage.add(page);
		// page 44
		page = new Page();
		page.pageNo = 44;
		page.surah = new int[][] { { 2, 260 } };
		listPage.add(page);
		// page 45
		page = new Page();
		page.pageNo = 45;
		page.surah = new int[][] { { 2, 265 } };
		listPage.add(page);
		// page 46
		page = new Page();
		page.pageNo = 46;
		page.surah = new int[][] { { 2, 270 } };
		listPage.add(page);
		// page 47
		page = new Page();
		page.pageNo = 47;
		page.surah = new int[][] { { 2, 275 } };
		listPage.add(page);
		// page 48
		page = new Page();
		page.pageNo = 48;
		page.surah = new int[][] { { 2, 282 } };
		listPage.add(page);
		// page 49
		page = new Page();
		page.pageNo = 49;
		// Trace getPage(2, 286). No later entry has surah 2. Page 50's row (3,1) has a higher
		// surah with surahFound true and j == 0, so this page 49 comes back as pagePrev.
		page.surah = new int[][] { { 2, 283 } };
		listPage.add(page);
		// page 50
		page = new Page();
		page.pageNo = 50;
		// First row with surah 3. getPage(3, 1) matches it exactly, while getPage(2, 283) and
		// every later ayyah of surah 2 resolve to the page before through the higher-surah branch.
		page.surah = new int[][] { { 3, 1 } };
		listPage.add(page);
		// page 51
		page = new Page();
		page.pageNo = 51;
		page.surah = new int[][] { { 3, 10 } };
		listPage.add(page);
		// page 52
		page = new Page();
		page.pageNo = 52;
		page.surah = new int[][] { { 3, 16 } };
		listPage.add(page);
		// page 53
		page = new Page();
		page.pageNo = 53;
		page.surah = new int[][] { { 3, 23 } };
		listPage.add(page);
		// page 54
		page = new Page();
		page.pageNo = 54;
		page.surah = new int[][] { { 3, 30 } };
		listPage.add(page);
		// page 55
		page = new Page();
		page.pageNo = 55;
		page.surah = new int[][] { { 3, 38 } };
		listPage.add(page);
		// page 56
		page = new Page();
		page.pageNo = 56;
		page.surah = new int[][] { { 3, 46 } };
		listPage.add(page);
		// page 57
		page = new Page();
		page.pageNo = 57;
		page.surah = new int[][] { { 3, 53 } };
		listPage.add(page);
		// page 58
		page = new Page();
		page.pageNo = 58;
		page.surah = new int[][] { { 3, 62 } };
		listPage.add(page);
		// page 59
		page = new Page();
		page.pageNo = 59;
		page.surah = new int[][] { { 3, 71 } };
		listPage.add(page);
		// page 60
		page = new Page();
		page.pageNo = 60;
		page.surah = new int[][] { { 3, 78 } };
		listPage.add(page);
		// page 61
		page = new Page();
		page.pageNo = 61;
		page.surah = new int[][] { { 3, 84 } };
		listPage.add(page);
		// page 62
		page = new Page();
		page.pageNo = 62;
		page.surah = new int[][] { { 3, 92 } };
		listPage.add(page);
		// page 63
		page = new Page();
		page.pageNo = 63;
		page.surah = new int[][] { { 3, 101 } };
		listPage.add(page);
		// page 64
		page = new Page();
		page.pageNo = 64;
		page.surah = new int[][] { { 3, 109 } };
		listPage.add(page);
		// page 65
		page = new Page();
		page.pageNo = 65;
		page.surah = new int[][] { { 3, 116 } };
		listPage.add(page);
		// page 66
		page = new Page();
		page.pageNo = 66;
		page.surah = new int[][] { { 3, 122 } };
		listPage.add(page);
		// page 67
		page = new Page();
		page.pageNo = 67;
		page.surah = new int[][] { { 3, 133 } };
		listPage.add(page);
		// page 68
		page = new Page();
		page.pageNo = 68;
		page.surah = new int[][] { { 3, 141 } };
		listPage.add(page);
		// page 69
		page = new Page();
		page.pageNo = 69;
		page.surah = new int[][] { { 3, 149 } };
		listPage.add(page);
		// page 70
		page = new Page();
		page.pageNo = 70;
		page.surah = new int[][] { { 3, 154 } };
		listPage.add(page);
		// page 71
		page = new Page();
		page.pageNo = 71;
		page.surah = new int[][] { { 3, 158 } };
		listPage.add(page);
		// page 72
		page = new Page();
		page.pageNo = 72;
		page.surah = new int[][] { { 3, 166 } };
		listPage.add(page);
		// page 73
		page = new Page();
		page.pageNo = 73;
		page.surah = new int[][] { { 3, 174 } };
		listPage.add(page);
		// page 74
		page = new Page();
		page.pageNo = 74;
		page.surah = new int[][] { { 3, 181 } };
		listPage.add(page);
		// page 75
		page = new Page();
		page.pageNo = 75;
		page.surah = new int[][] { { 3, 187 } };
		listPage.add(page);
		// page 76
		page = new Page();
		page.pageNo = 76;
		page.surah = new int[][] { { 3, 195 } };
		listPage.add(page);
		// page 77
		page = new Page();
		page.pageNo = 77;
		// getPage(4, 1) ends here on the exact match. getPage(3, 200) reaches this row first with
		// a higher surah and returns page 76, the last page scanned with surah 3.
		page.surah = new int[][] { { 4, 1 } };
		listPage.add(page);
		// page 78
		page = new Page();
		page.pageNo = 78;
		page.surah = new int[][] { { 4, 7 } };
		listPage.add(page);
		// page 79
		page = new Page();
		page.pageNo = 79;
		page.surah = new int[][] { { 4, 12 } };
		listPage.add(page);
		// page 80
		page = new Page();
		page.pageNo = 80;
		page.surah = new int[][] { { 4, 15 } };
		listPage.add(page);
		// page 81
		page = new Page();
		page.pageNo = 81;
		page.surah = new int[][] { { 4, 20 } };
		listPage.add(page);
		// page 82
		page = new Page();
		page.pageNo = 82;
		page.surah = new int[][] { { 4, 24 } };
		listPage.add(page);
		// page 83
		page = new Page();
		page.pageNo = 83;
		page.surah = new int[][] { { 4, 27 } };
		listPage.add(page);
		// page 84
		page = new Page();
		page.pageNo = 84;
		page.surah = new int[][] { { 4, 34 } };
		listPage.add(page);
		// page 85
		page = new Page();
		page.pageNo = 85;
		page.surah = new int[][] { { 4, 40 } };
		listPage.add(page);
		// page 86
		page = new Page();
		page.pageNo = 86;
		page.surah = new int[][] { { 4, 45 } };
		listPage.add(page);
		// page 87
		page = new Page();
		page.pageNo = 87;
		page.surah = new int[][] { { 4, 52 } };
		listPage.add(page);
		// page 88
		page = new Page();
		page.pageNo = 88;
		page.surah = new int[][] { { 4, 60 } };
		listPage.add(page);
		// page 89
		page = new Page();
		page.pageNo = 89;
		page.surah = new int[][] { { 4, 66 } };
		listPage.add(page);
		// page 90
		page = new Page();
		page.pageNo = 90;
		page.surah = new int[][] { { 4, 75 } };
		listPage.add(page);
		// page 91
		page = new Page();
		page.pageNo = 91;
		page.surah = new int[][] { { 4, 80 } };
		listPage.add(page);
		// page 92
		page = new Page();
		page.pageNo = 92;
		page.surah = new int[][] { { 4, 87 } };
		listPage.add(page);
		// page 93
		page = new Page();
		page.pageNo = 93;
		page.surah = new int[][] { { 4, 92 } };
		listPage.add(page);
		// page 94
		page = new Page();
		page.pageNo = 94;
		page.surah = new int[][] { { 4, 95 } };
		listPage.add(page);
		// page 95
		page = new Page();
		page.pageNo = 95;
		page.surah = new int[][] { { 4, 102 } };
		listPage.add(page);
		// page 96
		page = new Page();
		page.pageNo = 96;
		page.surah = new int[][] { { 4, 106 } };
		listPage.add(page);
		// page 97
		page = new Page();
		page.pageNo = 97;
		page.surah = new int[][] { { 4, 114 } };
		listPage.add(page);
		// page 98
		page = new Page();
		page.pageNo = 98;
		page.surah = new int[][] { { 4, 122 } };
		listPage.add(page);
		// page 99
		page = new Page();
		page.pageNo = 99;
		page.surah = new int[][] { { 4, 128 } };
		listPage.add(page);
		// page 100
		page = new Page();
		page.pageNo = 100;
		// Page 100 sits at index 99, so getSurahFromMultiPage(100) starts from listPage.get(99)
		// and seeds its result with surah 4.
		page.surah = new int[][] { { 4, 135 } };
		listPage.add(page);
		// page 101
		page = new Page();
		page.pageNo = 101;
		page.surah = new int[][] { { 4, 141 } };
		listPage.add(page);
		// page 102
		page = new Page();
		page.pageNo = 102;
		page.surah = new int[][] { { 4, 148 } };
		listPage.add(page);
		// page 103
		page = new Page();
		page.pageNo = 103;
		page.surah = new int[][] { { 4, 155 } };
		listPage.add(page);
		// page 104
		page = new Page();
		page.pageNo = 104;
		page.surah = new int[][] { { 4, 163 } };
		listPage.add(page);
		// page 105
		page = new Page();
		page.pageNo = 105;
		page.surah = new int[][] { { 4, 171 } };
		listPage.add(page);
		// page 106
		page = new Page();
		page.pageNo = 106;
		page.surah = new int[][] { { 4, 176 } };
		listPage.add(page);
		// page 107
		page = new Page();
		page.pageNo = 107;
		// The first row for surah 5 starts at ayyah 3. Trace getPage(5, 1): page 106's row (4,176)
		// has a lower surah and is passed. Here j == 0, pagePrev is page 106 and 3 > 1, so page
		// 106 is returned; ayyahs 1 and 2 of surah 5 both resolve to page 106.
		page.surah = new int[][] { { 5, 3 } };
		listPage.add(page);
		// page 108
		page = new Page();
		page.pageNo = 108;
		page.surah = new int[][] { { 5, 6 } };
		listPage.add(page);
		// page 109
		page = new Page();
		page.pageNo = 109;
		page.surah = new int[][] { { 5, 10 } };
		listPage.add(page);
		// page 110
		page = new Page();
		page.pageNo = 110;
		page.surah = new int[][] { { 5, 14 } };
		listPage.add(page);
		// page 111
		page = new Page();
		page.pageNo = 111;
		page.surah = new int[][] { { 5, 18 } };
		listPage.add(page);
		// page 112
		page = new Page();
		page.pageNo = 112;
		page.surah = new int[][] { { 5, 24 } };
		listPage.add(page);
		// page 113
		page = new Page();
		page.pageNo = 113;
		page.surah = new int[][] { { 5, 32 } };
		listPage.add(page);
		// page 114
		page = new Page();
		page.pageNo = 114;
		page.surah = new int[][] { { 5, 37 } };
		listPage.add(page);
		// page 115
		page = new Page();
		page.pageNo = 115;
		page.surah = new int[][] { { 5, 42 } };
		listPage.add(page);
		// page 116
		page = new Page();
		page.pageNo = 116;
		page.surah = new int[][] { { 5, 46 } };
		listPage.add(page);
		// page 117
		page = new Page();
		page.pageNo = 117;
		page.surah = new int[][] { { 5, 51 } };
		listPage.add(page);
		// page 118
		page = new Page();
		page.pageNo = 118;
		page.surah = new int[][] { { 5, 58 } };
		listPage.add(page);
		// page 119
		page = new Page();
		page.pageNo = 119;
		page.surah = new int[][] { { 5, 65 } };
		listPage.add(page);
		// page 120
		page = new Page();
		page.pageNo = 120;
		page.surah = new int[][] { { 5, 71 } };
		listPage.add(page);
		// page 121
		page = new Page();
		page.pageNo = 121;
		page.surah = new int[][] { { 5, 77 } };
		listPage.add(page);
		// page 122
		page = new Page();
		page.pageNo = 122;
		page.surah = new int[][] { { 5, 83 } };
		listPage.add(page);
		// page 123
		page = new Page();
		page.pageNo = 123;
		page.surah = new int[][] { { 5, 90 } };
		listPage.add(page);
		// page 124
		page = new Page();
		page.pageNo = 124;
		page.surah = new int[][] { { 5, 96 } };
		listPage.add(page);
		// page 125
		page = new Page();
		page.pageNo = 125;
		page.surah = new int[][] { { 5, 104 } };
		listPage.add(page);
		// page 126
		page = new Page();
		page.pageNo = 126;
		page.surah = new int[][] { { 5, 109 } };
		listPage.add(page);
		// page 127
		page = new Page();
		page.pageNo = 127;
		page.surah = new int[][] { { 5, 114 } };
		listPage.add(page);
		// page 128
		page = new Page();
		page.pageNo = 128;
		// getPage(6, 1) matches here exactly. getPage(5, 120) reaches this row with a higher surah
		// at j == 0 and returns page 127.
		page.surah = new int[][] { { 6, 1 } };
		listPage.add(page);
		// page 129
		page = new Page();
		page.pageNo = 129;
		page.surah = new int[][] { { 6, 9 } };
		listPage.add(page);
		// page 130
		page = new Page();
		page.pageNo = 130;
		page.surah = new int[][] { { 6, 19 } };
		listPage.add(page);
		// page 131
		page = new Page();
		page.pageNo = 131;
		page.surah = new int[][] { { 6, 28 } };
		listPage.add(page);
		// page 132
		page = new Page();
		page.pageNo = 132;
		page.surah = new int[][] { { 6, 36 } };
		listPage.add(page);
		// page 133
		page = new Page();
		page.pageNo = 133;
		page.surah = new int[][] { { 6, 45 } };
		listPage.add(page);
		// page 134
		page = new Page();
		page.pageNo = 134;
		page.surah = new int[][] { { 6, 53 } };
		listPage.add(page);
		// page 135
		page = new Page();
		page.pageNo = 135;
		page.surah = new int[][] { { 6, 60 } };
		listPage.add(page);
		// page 136
		page = new Page();
		page.pageNo = 136;
		page.surah = new int[][] { { 6, 69 } };
		listPage.add(page);
		// page 137
		page = new Page();
		page.pageNo = 137;
		page.surah = new int[][] { { 6, 74 } };
		listPage.add(page);
		// page 138
		page = new Page();
		page.pageNo = 138;
		page.surah = new int[][] { { 6, 82 } };
		listPage.add(page);
		// page 139
		page = new Page();
		page.pageNo = 139;
		page.surah = new int[][] { { 6, 91 } };
		listPage.add(page);
		// page 140
		page = new Page();
		page.pageNo = 140;
		page.surah = new int[][] { { 6, 95 } };
		listPage.add(page);
		// page 141
		page = new Page();
		page.pageNo = 141;
		page.surah = new int[][] { { 6, 102 } };
		listPage.add(page);
		// page 142
		page = new Page();
		page.pageNo = 142;
		page.surah = new int[][] { { 6, 111 } };
		listPage.add(page);
		// page 143
		page = new Page();
		page.pageNo = 143;
		page.surah = new int[][] { { 6, 119 } };
		listPage.add(page);
		// page 144
		page = new Page();
		page.pageNo = 144;
		page.surah = new int[][] { { 6, 125 } };
		listPage.add(page);
		// page 145
		page = new Page();
		page.pageNo = 145;
		page.surah = new int[][] { { 6, 132 } };
		listPage.add(page);
		// page 146
		page = new Page();
		page.pageNo = 146;
		page.surah = new int[][] { { 6, 138 } };
		listPage.add(page);
		// page 147
		page = new Page();
		page.pageNo = 147;
		page.surah = new int[][] { { 6, 143 } };
		listPage.add(page);
		// page 148
		page = new Page();
		page.pageNo = 148;
		page.surah = new int[][] { { 6, 147 } };
		listPage.add(page);
		// page 149
		page = new Page();
		page.pageNo = 149;
		page.surah = new int[][] { { 6, 152 } };
		listPage.add(page);
		// page 150
		page = new Page();
		page.pageNo = 150;
		page.surah = new int[][] { { 6, 158 } };
		listPage.add(page);
		// page 151
		page = new Page();
		page.pageNo = 151;
		// Any target with surah 6 and an ayyah of 158 or more passes page 150's row without a
		// match. It then returns page 150 when this row (7,1) shows a higher surah.
		page.surah = new int[][] { { 7, 1 } };
		listPage.add(page);
		// page 152
		page = new Page();
		page.pageNo = 152;
		page.surah = new int[][] { { 7, 12 } };
		listPage.add(page);
		// page 153
		page = new Page();
		page.pageNo = 153;
		page.surah = new int[][] { { 7, 23 } };
		listPage.add(page);
		// page 154
		page = new Page();
		page.pageNo = 154;
		page.surah = new int[][] { { 7, 31 } };
		listPage.add(page);
		// page 155
		page = new Page();
		page.pageNo = 155;
		page.surah = new int[][] { { 7, 38 } };
		listPage.add(page);
		// page 156
		page = new Page();
		page.pageNo = 156;
		page.surah = new int[][] { { 7, 44 } };
		listPage.add(page);
		// page 157
		page = new Page();
		page.pageNo = 157;
		page.surah = new int[][] { { 7, 52 } };
		listPage.add(page);
		// page 158
		page = new Page();
		page.pageNo = 158;
		page.surah = new int[][] { { 7, 58 } };
		listPage.add(page);
		// page 159
		page = new Page();
		page.pageNo = 159;
		page.surah = new int[][] { { 7, 68 } };
		listPage.add(page);
		// page 160
		page = new Page();
		page.pageNo = 160;
		page.surah = new int[][] { { 7, 74 } };
		listPage.add(page);
		// page 161
		page = new Page();
		page.pageNo = 161;
		page.surah = new int[][] { { 7, 82 } };
		listPage.add(page);
		// page 162
		page = new Page();
		page.pageNo = 162;
		page.surah = new int[][] { { 7, 88 } };
		listPage.add(page);
		// page 163
		page = new Page();
		page.pageNo = 163;
		page.surah = new int[][] { { 7, 96 } };
		listPage.add(page);
		// page 164
		page = new Page();
		page.pageNo = 164;
		page.surah = new int[][] { { 7, 105 } };
		listPage.add(page);
		// page 165
		page = new Page();
		page.pageNo = 165;
		page.surah = new int[][] { { 7, 121 } };
		listPage.add(page);
		// page 166
		page = new Page();
		page.pageNo = 166;
		page.surah = new int[][] { { 7, 131 } };
		listPage.add(page);
		// page 167
		page = new Page();
		page.pageNo = 167;
		page.surah = new int[][] { { 7, 138 } };
		listPage.add(page);
		// page 168
		page = new Page();
		page.pageNo = 168;
		page.surah = new int[][] { { 7, 144 } };
		listPage.add(page);
		// page 169
		page = new Page();
		page.pageNo = 169;
		page.surah = new int[][] { { 7, 150 } };
		listPage.add(page);
		// page 170
		page = new Page();
		page.pageNo = 170;
		page.surah = new int[][] { { 7, 156 } };
		listPage.add(page);
		// page 171
		page = new Page();
		page.pageNo = 171;
		page.surah = new int[][] { { 7, 160 } };
		listPage.add(page);
		// page 172
		page = new Page();
		page.pageNo = 172;
		page.surah = new int[][] { { 7, 164 } };
		listPage.add(page);
		// page 173
		page = new Page();
		page.pageNo = 173;
		page.surah = new int[][] { { 7, 171 } };
		listPage.add(page);
		// page 174
		page = new Page();
		page.pageNo = 174;
		page.surah = new int[][] { { 7, 179 } };
		listPage.add(page);
		// page 175
		page = new Page();
		page.pageNo = 175;
		page.surah = new int[][] { { 7, 188 } };
		listPage.add(page);
		// page 176
		page = new Page();
		page.pageNo = 176;
		page.surah = new int[][] { { 7, 196 } };
		listPage.add(page);
		// page 177
		page = new Page();
		page.pageNo = 177;
		page.surah = new int[][] { { 8, 1 } };
		listPage.add(page);
		// page 178
		page = new Page();
		page.pageNo = 178;
		page.surah = new int[][] { { 8, 9 } };
		listPage.add(page);
		// page 179
		page = new Page();
		page.pageNo = 179;
		page.surah = new int[][] { { 8, 17 } };
		listPage.add(page);
		// page 180
		page = new Page();
		page.pageNo = 180;
		page.surah = new int[][] { { 8, 26 } };
		listPage.add(page);
		// page 181
		page = new Page();
		page.pageNo = 181;
		page.surah = new int[][] { { 8, 34 } };
		listPage.add(page);
		// page 182
		page = new Page();
		page.pageNo = 182;
		page.surah = new int[][] { { 8, 41 } };
		listPage.add(page);
		// page 183
		page = new Page();
		page.pageNo = 183;
		page.surah = new int[][] { { 8, 46 } };
		listPage.add(page);
		// page 184
		page = new Page();
		page.pageNo = 184;
		page.surah = new int[][] { { 8, 53 } };
		listPage.add(page);
		// page 185
		page = new Page();
		page.pageNo = 185;
		page.surah = new int[][] { { 8, 62 } };
		listPage.add(page);
		// page 186
		page = new Page();
		page.pageNo = 186;
		page.surah = new int[][] { { 8, 70 } };
		listPage.add(page);
		// page 187
		page = new Page();
		page.pageNo = 187;
		page.surah = new int[][] { { 9, 1 } };
		listPage.add(page);
		// page 188
		page = new Page();
		page.pageNo = 188;
		page.surah = new int[][] { { 9, 7 } };
		listPage.add(page);
		// page 189
		page = new Page();
		page.pageNo = 189;
		page.surah = new int[][] { { 9, 14 } };
		listPage.add(page);
		// page 190
		page = new Page();
		page.pageNo = 190;
		page.surah = new int[][] { { 9, 21 } };
		listPage.add(page);
		// page 191
		page = new Page();
		page.pageNo = 191;
		page.surah = new int[][] { { 9, 27 } };
		listPage.add(page);
		// page 192
		page = new Page();
		page.pageNo = 192;
		page.surah = new int[][] { { 9, 32 } };
		listPage.add(page);
		// page 193
		page = new Page();
		page.pageNo = 193;
		page.surah = new int[][] { { 9, 37 } };
		listPage.add(page);
		// page 194
		page = new Page();
		page.pageNo = 194;
		page.surah = new int[][] { { 9, 41 } };
		listPage.add(page);
		// page 195
		page = new Page();
		page.pageNo = 195;
		page.surah = new int[][] { { 9, 48 } };
		listPage.add(page);
		// page 196
		page = new Page();
		page.pageNo = 196;
		page.surah = new int[][] { { 9, 55 } };
		listPage.add(page);
		// page 197
		page = new Page();
		page.pageNo = 197;
		page.surah = new int[][] { { 9, 62 } };
		listPage.add(page);
		// page 198
		page = new Page();
		page.pageNo = 198;
		page.surah = new int[][] { { 9, 69 } };
		listPage.add(page);
		// page 199
		page = new Page();
		page.pageNo = 199;
		page.surah = new int[][] { { 9, 73 } };
		listPage.add(page);
		// page 200
		page = new Page();
		page.pageNo = 200;
		page.surah = new int[][] { { 9, 80 } };
		listPage.add(page);
		// page 201
		page = new Page();
		page.pageNo = 201;
		page.surah = new int[][] { { 9, 87 } };
		listPage.add(page);
		// page 202
		page = new Page();
		page.pageNo = 202;
		page.surah = new int[][] { { 9, 94 } };
		listPage.add(page);
		// page 203
		page = new Page();
		page.pageNo = 203;
		page.surah = new int[][] { { 9, 100 } };
		listPage.add(page);
		// page 204
		page = new Page();
		page.pageNo = 204;
		page.surah = new int[][] { { 9, 107 } };
		listPage.add(page);
		// page 205
		page = new Page();
		page.pageNo = 205;
		page.surah = new int[][] { { 9, 112 } };
		listPage.add(page);
		// page 206
		page = new Page();
		page.pageNo = 206;
		page.surah = new int[][] { { 9, 118 } };
		listPage.add(page);
		// page 207
		page = new Page();
		page.pageNo = 207;
		page.surah = new int[][] { { 9, 123 } };
		listPage.add(page);
		// page 208
		page = new Page();
		page.pageNo = 208;
		// Exact-match entry for getPage(10, 1). Surah 9 targets above ayyah 123 fall back to page
		// 207 through the higher-surah branch on this row.
		page.surah = new int[][] { { 10, 1 } };
		listPage.add(page);
		// page 209
		page = new Page();
		page.pageNo = 209;
		page.surah = new int[][] { { 10, 7 } };
		listPage.add(page);
		// page 210
		page = new Page();
		page.pageNo = 210;
		page.surah = new int[][] { { 10, 15 } };
		listPage.add(page);
		// page 211
		page = new Page();
		page.pageNo = 211;
		page.surah = new int[][] { { 10, 21 } };
		listPage.add(page);
		// page 212
		page = new Page();
		page.pageNo = 212;
		page.surah = new int[][] { { 10, 26 } };
		listPage.add(page);
		// page 213
		page = new Page();
		page.pageNo = 213;
		page.surah = new int[][] { { 10, 34 } };
		listPage.add(page);
		// page 214
		page = new Page();
		page.pageNo = 214;
		page.surah = new int[][] { { 10, 43 } };
		listPage.add(page);
		// page 215
		page = new Page();
		page.pageNo = 215;
		page.surah = new int[][] { { 10, 54 } };
		listPage.add(page);
		// page 216
		page = new Page();
		page.pageNo = 216;
		page.surah = new int[][] { { 10, 62 } };
		listPage.add(page);
		// page 217
		page = new Page();
		page.pageNo = 217;
		page.surah = new int[][] { { 10, 71 } };
		listPage.add(page);
		// page 218
		page = new Page();
		page.pageNo = 218;
		page.surah = new int[][] { { 10, 79 } };
		listPage.add(page);
		// page 219
		page = new Page();
		page.pageNo = 219;
		page.surah = new int[][] { { 10, 89 } };
		listPage.add(page);
		// page 220
		page = new Page();
		page.pageNo = 220;
		page.surah = new int[][] { { 10, 98 } };
		listPage.add(page);
		// page 221
		page = new Page();
		page.pageNo = 221;
		page.surah = new int[][] { { 10, 107 } };
		listPage.add(page);
		// page 222
		page = new Page();
		page.pageNo = 222;
		// Another first row starting past ayyah 1. getPage(11, 3) takes the j == 0 branch because
		// 6 > 3, and returns page 221 even though page 221's own row belongs to surah 10.
		page.surah = new int[][] { { 11, 6 } };
		listPage.add(page);
		// page 223
		page = new Page();
		page.pageNo = 223;
		page.surah = new int[][] { { 11, 13 } };
		listPage.add(page);
		// page 224
		page = new Page();
		page.pageNo = 224;
		page.surah = new int[][] { { 11, 20 } };
		listPage.add(page);
		// page 225
		page = new Page();
		page.pageNo = 225;
		page.surah = new int[][] { { 11, 29 } };
		listPage.add(page);
		// page 226
		page = new Page();
		page.pageNo = 226;
		page.surah = new int[][] { { 11, 38 } };
		listPage.add(page);
		// page 227
		page = new Page();
		page.pageNo = 227;
		page.surah = new int[][] { { 11, 46 } };
		listPage.add(page);
		// page 228
		page = new Page();
		page.pageNo = 228;
		page.surah = new int[][] { { 11, 54 } };
		listPage.add(page);
		// page 229
		page = new Page();
		page.pageNo = 229;
		page.surah = new int[][] { { 11, 63 } };
		listPage.add(page);
		// page 230
		page = new Page();
		page.pageNo = 230;
		page.surah = new int[][] { { 11, 72 } };
		listPage.add(page);
		// page 231
		page = new Page();
		page.pageNo = 231;
		page.surah = new int[][] { { 11, 82 } };
		listPage.add(page);
		// page 232
		page = new Page();
		page.pageNo = 232;
		page.surah = new int[][] { { 11, 89 } };
		listPage.add(page);
		// page 233
		page = new Page();
		page.pageNo = 233;
		page.surah = new int[][] { { 11, 98 } };
		listPage.add(page);
		// page 234
		page = new Page();
		page.pageNo = 234;
		page.surah = new int[][] { { 11, 109 } };
		listPage.add(page);
		// page 235
		page = new Page();
		page.pageNo = 235;
		page.surah = new int[][] { { 11, 118 } };
		listPage.add(page);
		// page 236
		page = new Page();
		page.pageNo = 236;
		// getPage(12, 1) to getPage(12, 4) all take the j == 0 branch here (5 > ayyah) and return
		// page 235.
		page.surah = new int[][] { { 12, 5 } };
		listPage.add(page);
		// page 237
		page = new Page();
		page.pageNo = 237;
		page.surah = new int[][] { { 12, 15 } };
		listPage.add(page);
		// page 238
		page = new Page();
		page.pageNo = 238;
		page.surah = new int[][] { { 12, 23 } };
		listPage.add(page);
		// page 239
		page = new Page();
		page.pageNo = 239;
		page.surah = new int[][] { { 12, 31 } };
		listPage.add(page);
		// page 240
		page = new Page();
		page.pageNo = 240;
		page.surah = new int[][] { { 12, 38 } };
		listPage.add(page);
		// page 241
		page = new Page();
		page.pageNo = 241;
		page.surah = new int[][] { { 12, 44 } };
		listPage.add(page);
		// page 242
		page = new Page();
		page.pageNo = 242;
		page.surah = new int[][] { { 12, 53 } };
		listPage.add(page);
		// page 243
		page = new Page();
		page.pageNo = 243;
		page.surah = new int[][] { { 12, 64 } };
		listPage.add(page);
		// page 244
		page = new Page();
		page.pageNo = 244;
		page.surah = new int[][] { { 12, 70 } };
		listPage.add(page);
		// page 245
		page = new Page();
		page.pageNo = 245;
		page.surah = new int[][] { { 12, 79 } };
		listPage.add(page);
		// page 246
		page = new Page();
		page.pageNo = 246;
		page.surah = new int[][] { { 12, 87 } };
		listPage.add(page);
		// page 247
		page = new Page();
		page.pageNo = 247;
		page.surah = new int[][] { { 12, 96 } };
		listPage.add(page);
		// page 248
		page = new Page();
		page.pageNo = 248;
		page.surah = new int[][] { { 12, 104 } };
		listPage.add(page);
		// page 249
		page = new Page();
		page.pageNo = 249;
		page.surah = new int[][] { { 13, 1 } };
		listPage.add(page);
		// page 250
		page = new Page();
		page.pageNo = 250;
		page.surah = new int[][] { { 13, 6 } };
		listPage.add(page);
		// page 251
		page = new Page();
		page.pageNo = 251;
		page.surah = new int[][] { { 13, 14 } };
		listPage.add(page);
		// page 252
		page = new Page();
		page.pageNo = 252;
		page.surah = new int[][] { { 13, 19 } };
		listPage.add(page);
		// page 253
		page = new Page();
		page.pageNo = 253;
		page.surah = new int[][] { { 13, 29 } };
		listPage.add(page);
		// page 254
		page = new Page();
		page.pageNo = 254;
		page.surah = new int[][] { { 13, 35 } };
		listPage.add(page);
		// page 255
		page = new Page();
		page.pageNo = 255;
		page.surah = new int[][] { { 13, 43 } };
		listPage.add(page);
		// page 256
		page = new Page();
		page.pageNo = 256;
		// getPage(14, 2) sees 6 > 2 at j == 0 and returns page 255, the page whose row is (13,43).
		page.surah = new int[][] { { 14, 6 } };
		listPage.add(page);
		// page 257
		page = new Page();
		page.pageNo = 257;
		page.surah = new int[][] { { 14, 11 } };
		listPage.add(page);
		// page 258
		page = new Page();
		page.pageNo = 258;
		page.surah = new int[][] { { 14, 19 } };
		listPage.add(page);
		// page 259
		page = new Page();
		page.pageNo = 259;
		page.surah = new int[][] { { 14, 25 } };
		listPage.add(page);
		// page 260
		page = new Page();
		page.pageNo = 260;
		page.surah = new int[][] { { 14, 34 } };
		listPage.add(page);
		// page 261
		page = new Page();
		page.pageNo = 261;
		page.surah = new int[][] { { 14, 43 } };
		listPage.add(page);
		// page 262
		page = new Page();
		page.pageNo = 262;
		page.surah = new int[][] { { 15, 1 } };
		listPage.add(page);
		// page 263
		page = new Page();
		page.pageNo = 263;
		page.surah = new int[][] { { 15, 16 } };
		listPage.add(page);
		// page 264
		page = new Page();
		page.pageNo = 264;
		page.surah = new int[][] { { 15, 32 } };
		listPage.add(page);
		// page 265
		page = new Page();
		page.pageNo = 265;
		page.surah = new int[][] { { 15, 52 } };
		listPage.add(page);
		// page 266
		page = new Page();
		page.pageNo = 266;
		page.surah = new int[][] { { 15, 71 } };
		listPage.add(page);
		// page 267
		page = new Page();
		page.pageNo = 267;
		page.surah = new int[][] { { 15, 91 } };
		listPage.add(page);
		// page 268
		page = new Page();
		page.pageNo = 268;
		page.surah = new int[][] { { 16, 7 } };
		listPage.add(page);
		// page 269
		page = new Page();
		page.pageNo = 269;
		page.surah = new int[][] { { 16, 15 } };
		listPage.add(page);
		// page 270
		page = new Page();
		page.pageNo = 270;
		page.surah = new int[][] { { 16, 27 } };
		listPage.add(page);
		// page 271
		page = new Page();
		page.pageNo = 271;
		page.surah = new int[][] { { 16, 35 } };
		listPage.add(page);
		// page 272
		page = new Page();
		page.pageNo = 272;
		page.surah = new int[][] { { 16, 43 } };
		listPage.add(page);
		// page 273
		page = new Page();
		page.pageNo = 273;
		page.surah = new int[][] { { 16, 55 } };
		listPage.add(page);
		// page 274
		page = new Page();
		page.pageNo = 274;
		page.surah = new int[][] { { 16, 65 } };
		listPage.add(page);
		// page 275
		page = new Page();
		page.pageNo = 275;
		page.surah = new int[][] { { 16, 73 } };
		listPage.add(page);
		// page 276
		page = new Page();
		page.pageNo = 276;
		page.surah = new int[][] { { 16, 80 } };
		listPage.add(page);
		// page 277
		page = new Page();
		page.pageNo = 277;
		page.surah = new int[][] { { 16, 88 } };
		listPage.add(page);
		// page 278
		page = new Page();
		page.pageNo = 278;
		page.surah = new int[][] { { 16, 94 } };
		listPage.add(page);
		// page 279
		page = new Page();
		page.pageNo = 279;
		page.surah = new int[][] { { 16, 103 } };
		listPage.add(page);
		// page 280
		page = new Page();
		page.pageNo = 280;
		page.surah = new int[][] { { 16, 111 } };
		listPage.add(page);
		// page 281
		page = new Page();
		page.pageNo = 281;
		page.surah = new int[][] { { 16, 119 } };
		listPage.add(page);
		// page 282
		page = new Page();
		page.pageNo = 282;
		page.surah = new int[][] { { 17, 1 } };
		listPage.add(page);
		// page 283
		page = new Page();
		page.pageNo = 283;
		page.surah = new int[][] { { 17, 8 } };
		listPage.add(page);
		// page 284
		page = new Page();
		page.pageNo = 284;
		page.surah = new int[][] { { 17, 18 } };
		listPage.add(page);
		// page 285
		page = new Page();
		page.pageNo = 285;
		page.surah = new int[][] { { 17, 28 } };
		listPage.add(page);
		// page 286
		page = new Page();
		page.pageNo = 286;
		page.surah = new int[][] { { 17, 39 } };
		listPage.add(page);
		// page 287
		page = new Page();
		page.pageNo = 287;
		page.surah = new int[][] { { 17, 50 } };
		listPage.add(page);
		// page 288
		page = new Page();
		page.pageNo = 288;
		page.surah = new int[][] { { 17, 59 } };
		listPage.add(page);
		// page 289
		page = new Page();
		page.pageNo = 289;
		page.surah = new int[][] { { 17, 67 } };
		listPage.add(page);
		// page 290
		page = new Page();
		page.pageNo = 290;
		page.surah = new int[][] { { 17, 76 } };
		listPage.add(page);
		// page 291
		page = new Page();
		page.pageNo = 291;
		page.surah = new int[][] { { 17, 87 } };
		listPage.add(page);
		// page 292
		page = new Page();
		page.pageNo = 292;
		page.surah = new int[][] { { 17, 97 } };
		listPage.add(page);
		// page 293
		page = new Page();
		page.pageNo = 293;
		page.surah = new int[][] { { 17, 105 } };
		listPage.add(page);
		// page 294
		page = new Page();
		page.pageNo = 294;
		page.surah = new int[][] { { 18, 5 } };
		listPage.add(page);
		// page 295
		page = new Page();
		page.pageNo = 295;
		page.surah = new int[][] { { 18, 16 } };
		listPage.add(page);
		// page 296
		page = new Page();
		page.pageNo = 296;
		page.surah = new int[][] { { 18, 21 } };
		listPage.add(page);
		// page 297
		page = new Page();
		page.pageNo = 297;
		page.surah = new int[][] { { 18, 28 } };
		listPage.add(page);
		// page 298
		page = new Page();
		page.pageNo = 298;
		page.surah = new int[][] { { 18, 35 } };
		listPage.add(page);
		// page 299
		page = new Page();
		page.pageNo = 299;
		page.surah = new int[][] { { 18, 46 } };
		listPage.add(page);
		// page 300
		page = new Page();
		page.pageNo = 300;
		page.surah = new int[][] { { 18, 54 } };
		listPage.add(page);
		// page 301
		page = new Page();
		page.pageNo = 301;
		page.surah = new int[][] { { 18, 62 } };
		listPage.add(page);
		// page 302
		page = new Page();
		page.pageNo = 302;
		page.surah = new int[][] { { 18, 75 } };
		listPage.add(page);
		// page 303
		page = new Page();
		page.pageNo = 303;
		page.surah = new int[][] { { 18, 84 } };
		listPage.add(page);
		// page 304
		page = new Page();
		page.pageNo = 304;
		page.surah = new int[][] { { 18, 98 } };
		listPage.add(page);
		// page 305
		page = new Page();
		page.pageNo = 305;
		page.surah = new int[][] { { 19, 1 } };
		listPage.add(page);
		// page 306
		page = new Page();
		page.pageNo = 306;
		page.surah = new int[][] { { 19, 12 } };
		listPage.add(page);
		// page 307
		page = new Page();
		page.pageNo = 307;
		page.surah = new int[][] { { 19, 26 } };
		listPage.add(page);
		// page 308
		page = new Page();
		page.pageNo = 308;
		page.surah = new int[][] { { 19, 39 } };
		listPage.add(page);
		// page 309
		page = new Page();
		page.pageNo = 309;
		page.surah = new int[][] { { 19, 52 } };
		listPage.add(page);
		// page 310
		page = new Page();
		page.pageNo = 310;
		page.surah = new int[][] { { 19, 65 } };
		listPage.add(page);
		// page 311
		page = new Page();
		page.pageNo = 311;
		page.surah = new int[][] { { 19, 77 } };
		listPage.add(page);
		// page 312
		page = new Page();
		page.pageNo = 312;
		page.surah = new int[][] { { 19, 98 } };
		listPage.add(page);
		// page 313
		page = new Page();
		page.pageNo = 313;
		// The first surah 20 row starts at ayyah 13, so getPage(20, 1) through getPage(20, 12)
		// return page 312. getPage(20, 13) matches here exactly.
		page.surah = new int[][] { { 20, 13 } };
		listPage.add(page);
		// page 314
		page = new Page();
		page.pageNo = 314;
		page.surah = new int[][] { { 20, 38 } };
		listPage.add(page);
		// page 315
		page = new Page();
		page.pageNo = 315;
		page.surah = new int[][] { { 20, 52 } };
		listPage.add(page);
		// page 316
		page = new Page();
		page.pageNo = 316;
		page.surah = new int[][] { { 20, 65 } };
		listPage.add(page);
		// page 317
		page = new Page();
		page.pageNo = 317;
		page.surah = new int[][] { { 20, 77 } };
		listPage.add(page);
		// page 318
		page = new Page();
		page.pageNo = 318;
		page.surah = new int[][] { { 20, 88 } };
		listPage.add(page);
		// page 319
		page = new Page();
		page.pageNo = 319;
		page.surah = new int[][] { { 20, 99 } };
		listPage.add(page);
		// page 320
		page = new Page();
		page.pageNo = 320;
		page.surah = new int[][] { { 20, 114 } };
		listPage.add(page);
		// page 321
		page = new Page();
		page.pageNo = 321;
		page.surah = new int[][] { { 20, 126 } };
		listPage.add(page);
		// page 322
		page = new Page();
		page.pageNo = 322;
		page.surah = new int[][] { { 21, 1 } };
		listPage.add(page);
		// page 323
		page = new Page();
		page.pageNo = 323;
		page.surah = new int[][] { { 21, 11 } };
		listPage.add(page);
		// page 324
		page = new Page();
		page.pageNo = 324;
		page.surah = new int[][] { { 21, 25 } };
		listPage.add(page);
		// page 325
		page = new Page();
		page.pageNo = 325;
		page.surah = new int[][] { { 21, 36 } };
		listPage.add(page);
		// page 326
		page = new Page();
		page.pageNo = 326;
		page.surah = new int[][] { { 21, 45 } };
		listPage.add(page);
		// page 327
		page = new Page();
		page.pageNo = 327;
		page.surah = new int[][] { { 21, 58 } };
		listPage.add(page);
		// page 328
		page = new Page();
		page.pageNo = 328;
		page.surah = new int[][] { { 21, 73 } };
		listPage.add(page);
		// page 329
		page = new Page();
		page.pageNo = 329;
		page.surah = new int[][] { { 21, 82 } };
		listPage.add(page);
		// page 330
		page = new Page();
		page.pageNo = 330;
		page.surah = new int[][] { { 21, 91 } };
		listPage.add(page);
		// page 331
		page = new Page();
		page.pageNo = 331;
		page.surah = new int[][] { { 21, 102 } };
		listPage.add(page);
		// page 332
		page = new Page();
		page.pageNo = 332;
		page.surah = new int[][] { { 22, 1 } };
		listPage.add(page);
		// page 333
		page = new Page();
		page.pageNo = 333;
		page.surah = new int[][] { { 22, 6 } };
		listPage.add(page);
		// page 334
		page = new Page();
		page.pageNo = 334;
		page.surah = new int[][] { { 22, 16 } };
		listPage.add(page);
		// page 335
		page = new Page();
		page.pageNo = 335;
		page.surah = new int[][] { { 22, 24 } };
		listPage.add(page);
		// page 336
		page = new Page();
		page.pageNo = 336;
		page.surah = new int[][] { { 22, 31 } };
		listPage.add(page);
		// page 337
		page = new Page();
		page.pageNo = 337;
		page.surah = new int[][] { { 22, 39 } };
		listPage.add(page);
		// page 338
		page = new Page();
		page.pageNo = 338;
		page.surah = new int[][] { { 22, 47 } };
		listPage.add(page);
		// page 339
		page = new Page();
		page.pageNo = 339;
		page.surah = new int[][] { { 22, 56 } };
		listPage.add(page);
		// page 340
		page = new Page();
		page.pageNo = 340;
		page.surah = new int[][] { { 22, 65 } };
		listPage.add(page);
		// page 341
		page = new Page();
		page.pageNo = 341;
		page.surah = new int[][] { { 22, 73 } };
		listPage.add(page);
		// page 342
		page = new Page();
		page.pageNo = 342;
		page.surah = new int[][] { { 23, 1 } };
		listPage.add(page);
		// page 343
		page = new Page();
		page.pageNo = 343;
		page.surah = new int[][] { { 23, 18 } };
		listPage.add(page);
		// page 344
		page = new Page();
		page.pageNo = 344;
		page.surah = new int[][] { { 23, 28 } };
		listPage.add(page);
		// page 345
		page = new Page();
		page.pageNo = 345;
		page.surah = new int[][] { { 23, 43 } };
		listPage.add(page);
		// page 346
		page = new Page();
		page.pageNo = 346;
		page.surah = new int[][] { { 23, 60 } };
		listPage.add(page);
		// page 347
		page = new Page();
		page.pageNo = 347;
		page.surah = new int[][] { { 23, 75 } };
		listPage.add(page);
		// page 348
		page = new Page();
		page.pageNo = 348;
		page.surah = new int[][] { { 23, 90 } };
		listPage.add(page);
		// page 349
		page = new Page();
		page.pageNo = 349;
		page.surah = new int[][] { { 23, 105 } };
		listPage.add(page);
		// page 350
		page = new Page();
		page.pageNo = 350;
		page.surah = new int[][] { { 24, 1 } };
		listPage.add(page);
		// page 351
		page = new Page();
		page.pageNo = 351;
		page.surah = new int[][] { { 24, 11 } };
		listPage.add(page);
		// page 352
		page = new Page();
		page.pageNo = 352;
		page.surah = new int[][] { { 24, 21 } };
		listPage.add(page);
		// page 353
		page = new Page();
		page.pageNo = 353;
		page.surah = new int[][] { { 24, 28 } };
		listPage.add(page);
		// page 354
		page = new Page();
		page.pageNo = 354;
		page.surah = new int[][] { { 24, 32 } };
		listPage.add(page);
		// page 355
		page = new Page();
		page.pageNo = 355;
		page.surah = new int[][] { { 24, 37 } };
		listPage.add(page);
		// page 356
		page = new Page();
		page.pageNo = 356;
		page.surah = new int[][] { { 24, 44 } };
		listPage.add(page);
		// page 357
		page = new Page();
		page.pageNo = 357;
		page.surah = new int[][] { { 24, 54 } };
		listPage.add(page);
		// page 358
		page = new Page();
		page.pageNo = 358;
		page.surah = new int[][] { { 24, 59 } };
		listPage.add(page);
		// page 359
		page = new Page();
		page.pageNo = 359;
		page.surah = new int[][] { { 24, 62 } };
		listPage.add(page);
		// page 360
		page = new Page();
		page.pageNo = 360;
		page.surah = new int[][] { { 25, 3 } };
		listPage.add(page);
		// page 361
		page = new Page();
		page.pageNo = 361;
		page.surah = new int[][] { { 25, 12 } };
		listPage.add(page);
		// page 362
		page = new Page();
		page.pageNo = 362;
		page.surah = new int[][] { { 25, 21 } };
		listPage.add(page);
		// page 363
		page = new Page();
		page.pageNo = 363;
		page.surah = new int[][] { { 25, 33 } };
		listPage.add(page);
		// page 364
		page = new Page();
		page.pageNo = 364;
		page.surah = new int[][] { { 25, 44 } };
		listPage.add(page);
		// page 365
		page = new Page();
		page.pageNo = 365;
		page.surah = new int[][] { { 25, 56 } };
		listPage.add(page);
		// page 366
		page = new Page();
		page.pageNo = 366;
		page.surah = new int[][] { { 25, 68 } };
		listPage.add(page);
		// page 367
		page = new Page();
		page.pageNo = 367;
		page.surah = new int[][] { { 26, 1 } };
		listPage.add(page);
		// page 368
		page = new Page();
		page.pageNo = 368;
		page.surah = new int[][] { { 26, 20 } };
		listPage.add(page);
		// page 369
		page = new Page();
		page.pageNo = 369;
		page.surah = new int[][] { { 26, 40 } };
		listPage.add(page);
		// page 370
		page = new Page();
		page.pageNo = 370;
		page.surah = new int[][] { { 26, 61 } };
		listPage.add(page);
		// page 371
		page = new Page();
		page.pageNo = 371;
		page.surah = new int[][] { { 26, 84 } };
		listPage.add(page);
		// page 372
		page = new Page();
		page.pageNo = 372;
		page.surah = new int[][] { { 26, 112 } };
		listPage.add(page);
		// page 373
		page = new Page();
		page.pageNo = 373;
		page.surah = new int[][] { { 26, 137 } };
		listPage.add(page);
		// page 374
		page = new Page();
		page.pageNo = 374;
		page.surah = new int[][] { { 26, 160 } };
		listPage.add(page);
		// page 375
		page = new Page();
		page.pageNo = 375;
		page.surah = new int[][] { { 26, 184 } };
		listPage.add(page);
		// page 376
		page = new Page();
		page.pageNo = 376;
		page.surah = new int[][] { { 26, 207 } };
		listPage.add(page);
		// page 377
		page = new Page();
		page.pageNo = 377;
		page.surah = new int[][] { { 27, 1 } };
		listPage.add(page);
		// page 378
		page = new Page();
		page.pageNo = 378;
		page.surah = new int[][] { { 27, 14 } };
		listPage.add(page);
		// page 379
		page = new Page();
		page.pageNo = 379;
		page.surah = new int[][] { { 27, 23 } };
		listPage.add(page);
		// page 380
		page = new Page();
		page.pageNo = 380;
		page.surah = new int[][] { { 27, 36 } };
		listPage.add(page);
		// page 381
		page = new Page();
		page.pageNo = 381;
		page.surah = new int[][] { { 27, 45 } };
		listPage.add(page);
		// page 382
		page = new Page();
		page.pageNo = 382;
		page.surah = new int[][] { { 27, 56 } };
		listPage.add(page);
		// page 383
		page = new Page();
		page.pageNo = 383;
		page.surah = new int[][] { { 27, 64 } };
		listPage.add(page);
		// page 384
		page = new Page();
		page.pageNo = 384;
		page.surah = new int[][] { { 27, 77 } };
		listPage.add(page);
		// page 385
		page = new Page();
		page.pageNo = 385;
		page.surah = new int[][] { { 27, 89 } };
		listPage.add(page);
		// page 386
		page = new Page();
		page.pageNo = 386;
		page.surah = new int[][] { { 28, 6 } };
		listPage.add(page);
		// page 387
		page = new Page();
		page.pageNo = 387;
		page.surah = new int[][] { { 28, 14 } };
		listPage.add(page);
		// page 388
		page = new Page();
		page.pageNo = 388;
		page.surah = new int[][] { { 28, 22 } };
		listPage.add(page);
		// page 389
		page = new Page();
		page.pageNo = 389;
		page.surah = new int[][] { { 28, 29 } };
		listPage.add(page);
		// page 390
		page = new Page();
		page.pageNo = 390;
		page.surah = new int[][] { { 28, 36 } };
		listPage.add(page);
		// page 391
		page = new Page();
		page.pageNo = 391;
		page.surah = new int[][] { { 28, 44 } };
		listPage.add(page);
		// page 392
		page = new Page();
		page.pageNo = 392;
		page.surah = new int[][] { { 28, 51 } };
		listPage.add(page);
		// page 393
		page = new Page();
		page.pageNo = 393;
		page.surah = new int[][] { { 28, 60 } };
		listPage.add(page);
		// page 394
		page = new Page();
		page.pageNo = 394;
		page.surah = new int[][] { { 28, 71 } };
		listPage.add(page);
		// page 395
		page = new Page();
		page.pageNo = 395;
		page.surah = new int[][] { { 28, 78 } };
		listPage.add(page);
		// page 396
		page = new Page();
		page.pageNo = 396;
		page.surah = new int[][] { { 28, 85 } };
		listPage.add(page);
		// page 397
		page = new Page();
		page.pageNo = 397;
		page.surah = new int[][] { { 29, 7 } };
		listPage.add(page);
		// page 398
		page = new Page();
		page.pageNo = 398;
		page.surah = new int[][] { { 29, 15 } };
		listPage.add(page);
		// page 399
		page = new Page();
		page.pageNo = 399;
		page.surah = new int[][] { { 29, 24 } };
		listPage.add(page);
		// page 400
		page = new Page();
		page.pageNo = 400;
		page.surah = new int[][] { { 29, 31 } };
		listPage.add(page);
		// page 401
		page = new Page();
		page.pageNo = 401;
		page.surah = new int[][] { { 29, 39 } };
		listPage.add(page);
		// page 402
		page = new Page();
		page.pageNo = 402;
		page.surah = new int[][] { { 29, 46 } };
		listPage.add(page);
		// page 403
		page = new Page();
		page.pageNo = 403;
		page.surah = new int[][] { { 29, 53 } };
		listPage.add(page);
		// page 404
		page = new Page();
		page.pageNo = 404;
		page.surah = new int[][] { { 29, 64 } };
		listPage.add(page);
		// page 405
		page = new Page();
		page.pageNo = 405;
		page.surah = new int[][] { { 30, 6 } };
		listPage.add(page);
		// page 406
		page = new Page();
		page.pageNo = 406;
		page.surah = new int[][] { { 30, 16 } };
		listPage.add(page);
		// page 407
		page = new Page();
		page.pageNo = 407;
		page.surah = new int[][] { { 30, 25 } };
		listPage.add(page);
		// page 408
		page = new Page();
		page.pageNo = 408;
		page.surah = new int[][] { { 30, 33 } };
		listPage.add(page);
		// page 409
		page = new Page();
		page.pageNo = 409;
		page.surah = new int[][] { { 30, 42 } };
		listPage.add(page);
		// page 410
		page = new Page();
		page.pageNo = 410;
		page.surah = new int[][] { { 30, 51 } };
		listPage.add(page);
		// page 411
		page = new Page();
		page.pageNo = 411;
		page.surah = new int[][] { { 31, 1 } };
		listPage.add(page);
		// page 412
		page = new Page();
		page.pageNo = 412;
		page.surah = new int[][] { { 31, 12 } };
		listPage.add(page);
		// page 413
		page = new Page();
		page.pageNo = 413;
		page.surah = new int[][] { { 31, 20 } };
		listPage.add(page);
		// page 414
		page = new Page();
		page.pageNo = 414;
		page.surah = new int[][] { { 31, 29 } };
		listPage.add(page);
		// page 415
		page = new Page();
		page.pageNo = 415;
		page.surah = new int[][] { { 32, 1 } };
		listPage.add(page);
		// page 416
		page = new Page();
		page.pageNo = 416;
		page.surah = new int[][] { { 32, 12 } };
		listPage.add(page);
		// page 417
		page = new Page();
		page.pageNo = 417;
		page.surah = new int[][] { { 32, 21 } };
		listPage.add(page);
		// page 418
		page = new Page();
		page.pageNo = 418;
		page.surah = new int[][] { { 33, 1 } };
		listPage.add(page);
		// page 419
		page = new Page();
		page.pageNo = 419;
		page.surah = new int[][] { { 33, 7 } };
		listPage.add(page);
		// page 420
		page = new Page();
		page.pageNo = 420;
		page.surah = new int[][] { { 33, 16 } };
		listPage.add(page);
		// page 421
		page = new Page();
		page.pageNo = 421;
		page.surah = new int[][] { { 33, 23 } };
		listPage.add(page);
		// page 422
		page = new Page();
		page.pageNo = 422;
		page.surah = new int[][] { { 33, 31 } };
		listPage.add(page);
		// page 423
		page = new Page();
		page.pageNo = 423;
		page.surah = new int[][] { { 33, 36 } };
		listPage.add(page);
		// page 424
		page = new Page();
		page.pageNo = 424;
		page.surah = new int[][] { { 33, 44 } };
		listPage.add(page);
		// page 425
		page = new Page();
		page.pageNo = 425;
		page.surah = new int[][] { { 33, 51 } };
		listPage.add(page);
		// page 426
		page = new Page();
		page.pageNo = 426;
		page.surah = new int[][] { { 33, 55 } };
		listPage.add(page);
		// page 427
		page = new Page();
		page.pageNo = 427;
		page.surah = new int[][] { { 33, 63 } };
		listPage.add(page);
		// page 428
		page = new Page();
		page.pageNo = 428;
		page.surah = new int[][] { { 34, 1 } };
		listPage.add(page);
		// page 429
		page = new Page();
		page.pageNo = 429;
		page.surah = new int[][] { { 34, 6 } };
		listPage.add(page);
		// page 430
		page = new Page();
		page.pageNo = 430;
		page.surah = new int[][] { { 34, 15 } };
		listPage.add(page);
		// page 431
		page = new Page();
		page.pageNo = 431;
		page.surah = new int[][] { { 34, 23 } };
		listPage.add(page);
		// page 432
		page = new Page();
		page.pageNo = 432;
		page.surah = new int[][] { { 34, 32 } };
		listPage.add(page);
		// page 433
		page = new Page();
		page.pageNo = 433;
		page.surah = new int[][] { { 34, 40 } };
		listPage.add(page);
		// page 434
		page = new Page();
		page.pageNo = 434;
		page.surah = new int[][] { { 34, 49 } };
		listPage.add(page);
		// page 435
		page = new Page();
		page.pageNo = 435;
		page.surah = new int[][] { { 35, 4 } };
		listPage.add(page);
		// page 436
		page = new Page();
		page.pageNo = 436;
		page.surah = new int[][] { { 35, 12 } };
		listPage.add(page);
		// page 437
		page = new Page();
		page.pageNo = 437;
		page.surah = new int[][] { { 35, 19 } };
		listPage.add(page);
		// page 438
		page = new Page();
		page.pageNo = 438;
		page.surah = new int[][] { { 35, 31 } };
		listPage.add(page);
		// page 439
		page = new Page();
		page.pageNo = 439;
		page.surah = new int[][] { { 35, 39 } };
		listPage.add(page);
		// page 440
		page = new Page();
		page.pageNo = 440;
		page.surah = new int[][] { { 35, 45 } };
		listPage.add(page);
		// page 441
		page = new Page();
		page.pageNo = 441;
		// Targets with surah 36 and ayyah 1 to 12 resolve to page 440 through the j == 0 branch on
		// this row.
		page.surah = new int[][] { { 36, 13 } };
		listPage.add(page);
		// page 442
		page = new Page();
		page.pageNo = 442;
		page.surah = new int[][] { { 36, 28 } };
		listPage.add(page);
		// page 443
		page = new Page();
		page.pageNo = 443;
		page.surah = new int[][] { { 36, 41 } };
		listPage.add(page);
		// page 444
		page = new Page();
		page.pageNo = 444;
		page.surah = new int[][] { { 36, 55 } };
		listPage.add(page);
		// page 445
		page = new Page();
		page.pageNo = 445;
		page.surah = new int[][] { { 36, 71 } };
		listPage.add(page);
		// page 446
		page = new Page();
		page.pageNo = 446;
		page.surah = new int[][] { { 37, 1 } };
		listPage.add(page);
		// page 447
		page = new Page();
		page.pageNo = 447;
		page.surah = new int[][] { { 37, 25 } };
		listPage.add(page);
		// page 448
		page = new Page();
		page.pageNo = 448;
		page.surah = new int[][] { { 37, 52 } };
		listPage.add(page);
		// page 449
		page = new Page();
		page.pageNo = 449;
		page.surah = new int[][] { { 37, 77 } };
		listPage.add(page);
		// page 450
		page = new Page();
		page.pageNo = 450;
		page.surah = new int[][] { { 37, 103 } };
		listPage.add(page);
		// page 451
		page = new Page();
		page.pageNo = 451;
		page.surah = new int[][] { { 37, 127 } };
		listPage.add(page);
		// page 452
		page = new Page();
		page.pageNo = 452;
		page.surah = new int[][] { { 37, 154 } };
		listPage.add(page);
		// page 453
		page = new Page();
		page.pageNo = 453;
		page.surah = new int[][] { { 38, 1 } };
		listPage.add(page);
		// page 454
		page = new Page();
		page.pageNo = 454;
		page.surah = new int[][] { { 38, 17 } };
		listPage.add(page);
		// page 455
		page = new Page();
		page.pageNo = 455;
		page.surah = new int[][] { { 38, 27 } };
		listPage.add(page);
		// page 456
		page = new Page();
		page.pageNo = 456;
		page.surah = new int[][] { { 38, 43 } };
		listPage.add(page);
		// page 457
		page = new Page();
		page.pageNo = 457;
		page.surah = new int[][] { { 38, 62 } };
		listPage.add(page);
		// page 458
		page = new Page();
		page.pageNo = 458;
		page.surah = new int[][] { { 38, 84 } };
		listPage.add(page);
		// page 459
		page = new Page();
		page.pageNo = 459;
		page.surah = new int[][] { { 39, 6 } };
		listPage.add(page);
		// page 460
		page = new Page();
		page.pageNo = 460;
		page.surah = new int[][] { { 39, 11 } };
		listPage.add(page);
		// page 461
		page = new Page();
		page.pageNo = 461;
		page.surah = new int[][] { { 39, 22 } };
		listPage.add(page);
		// page 462
		page = new Page();
		page.pageNo = 462;
		page.surah = new int[][] { { 39, 32 } };
		listPage.add(page);
		// page 463
		page = new Page();
		page.pageNo = 463;
		page.surah = new int[][] { { 39, 41 } };
		listPage.add(page);
		// page 464
		page = new Page();
		page.pageNo = 464;
		page.surah = new int[][] { { 39, 48 } };
		listPage.add(page);
		// page 465
		page = new Page();
		page.pageNo = 465;
		page.surah = new int[][] { { 39, 57 } };
		listPage.add(page);
		// page 466
		page = new Page();
		page.pageNo = 466;
		page.surah = new int[][] { { 39, 68 } };
		listPage.add(page);
		// page 467
		page = new Page();
		page.pageNo = 467;
		page.surah = new int[][] { { 39, 75 } };
		listPage.add(page);
		// page 468
		page = new Page();
		page.pageNo = 468;
		page.surah = new int[][] { { 40, 8 } };
		listPage.add(page);
		// page 469
		page = new Page();
		page.pageNo = 469;
		page.surah = new int[][] { { 40, 17 } };
		listPage.add(page);
		// page 470
		page = new Page();
		page.pageNo = 470;
		page.surah = new int[][] { { 40, 26 } };
		listPage.add(page);
		// page 471
		page = new Page();
		page.pageNo = 471;
		page.surah = new int[][] { { 40, 34 } };
		listPage.add(page);
		// page 472
		page = new Page();
		page.pageNo = 472;
		page.surah = new int[][] { { 40, 41 } };
		listPage.add(page);
		// page 473
		page = new Page();
		page.pageNo = 473;
		page.surah = new int[][] { { 40, 50 } };
		listPage.add(page);
		// page 474
		page = new Page();
		page.pageNo = 474;
		page.surah = new int[][] { { 40, 59 } };
		listPage.add(page);
		// page 475
		page = new Page();
		page.pageNo = 475;
		page.surah = new int[][] { { 40, 67 } };
		listPage.add(page);
		// page 476
		page = new Page();
		page.pageNo = 476;
		page.surah = new int[][] { { 40, 78 } };
		listPage.add(page);
		// page 477
		page = new Page();
		page.pageNo = 477;
		page.surah = new int[][] { { 41, 1 } };
		listPage.add(page);
		// page 478
		page = new Page();
		page.pageNo = 478;
		page.surah = new int[][] { { 41, 12 } };
		listPage.add(page);
		// page 479
		page = new Page();
		page.pageNo = 479;
		page.surah = new int[][] { { 41, 21 } };
		listPage.add(page);
		// page 480
		page = new Page();
		page.pageNo = 480;
		page.surah = new int[][] { { 41, 30 } };
		listPage.add(page);
		// page 481
		page = new Page();
		page.pageNo = 481;
		page.surah = new int[][] { { 41, 39 } };
		listPage.add(page);
		// page 482
		page = new Page();
		page.pageNo = 482;
		page.surah = new int[][] { { 41, 47 } };
		listPage.add(page);
		// page 483
		page = new Page();
		page.pageNo = 483;
		page.surah = new int[][] { { 42, 1 } };
		listPage.add(page);
		// page 484
		page = new Page();
		page.pageNo = 484;
		page.surah = new int[][] { { 42, 11 } };
		listPage.add(page);
		// page 485
		page = new Page();
		page.pageNo = 485;
		page.surah = new int[][] { { 42, 16 } };
		listPage.add(page);
		// page 486
		page = new Page();
		page.pageNo = 486;
		page.surah = new int[][] { { 42, 23 } };
		listPage.add(page);
		// page 487
		page = new Page();
		page.pageNo = 487;
		page.surah = new int[][] { { 42, 32 } };
		listPage.add(page);
		// page 488
		page = new Page();
		page.pageNo = 488;
		page.surah = new int[][] { { 42, 45 } };
		listPage.add(page);
		// page 489
		page = new Page();
		page.pageNo = 489;
		page.surah = new int[][] { { 42, 52 } };
		listPage.add(page);
		// page 490
		page = new Page();
		page.pageNo = 490;
		// getPage(43, 5) returns page 489 because this first surah 43 row starts at 11, and 11 > 5
		// at j == 0.
		page.surah = new int[][] { { 43, 11 } };
		listPage.add(page);
		// page 491
		page = new Page();
		page.pageNo = 491;
		page.surah = new int[][] { { 43, 23 } };
		listPage.add(page);
		// page 492
		page = new Page();
		page.pageNo = 492;
		page.surah = new int[][] { { 43, 34 } };
		listPage.add(page);
		// page 493
		page = new Page();
		page.pageNo = 493;
		page.surah = new int[][] { { 43, 48 } };
		listPage.add(page);
		// page 494
		page = new Page();
		page.pageNo = 494;
		page.surah = new int[][] { { 43, 61 } };
		listPage.add(page);
		// page 495
		page = new Page();
		page.pageNo = 495;
		page.surah = new int[][] { { 43, 74 } };
		listPage.add(page);
		// page 496
		page = new Page();
		page.pageNo = 496;
		page.surah = new int[][] { { 44, 1 } };
		listPage.add(page);
		// page 497
		page = new Page();
		page.pageNo = 497;
		page.surah = new int[][] { { 44, 19 } };
		listPage.add(page);
		// page 498
		page = new Page();
		page.pageNo = 498;
		page.surah = new int[][] { { 44, 40 } };
		listPage.add(page);
		// page 499
		page = new Page();
		page.pageNo = 499;
		page.surah = new int[][] { { 45, 1 } };
		listPage.add(page);
		// page 500
		page = new Page();
		page.pageNo = 500;
		page.surah = new int[][] { { 45, 14 } };
		listPage.add(page);
		// page 501
		page = new Page();
		page.pageNo = 501;
		page.surah = new int[][] { { 45, 23 } };
		listPage.add(page);
		// page 502
		page = new Page();
		page.pageNo = 502;
		page.surah = new int[][] { { 45, 33 } };
		listPage.add(page);
		// page 503
		page = new Page();
		page.pageNo = 503;
		page.surah = new int[][] { { 46, 6 } };
		listPage.add(page);
		// page 504
		page = new Page();
		page.pageNo = 504;
		page.surah = new int[][] { { 46, 15 } };
		listPage.add(page);
		// page 505
		page = new Page();
		page.pageNo = 505;
		page.surah = new int[][] { { 46, 21 } };
		listPage.add(page);
		// page 506
		page = new Page();
		page.pageNo = 506;
		page.surah = new int[][] { { 46, 29 } };
		listPage.add(page);
		// page 507
		page = new Page();
		page.pageNo = 507;
		page.surah = new int[][] { { 47, 1 } };
		listPage.add(page);
		// page 508
		page = new Page();
		page.pageNo = 508;
		page.surah = new int[][] { { 47, 12 } };
		listPage.add(page);
		// page 509
		page = new Page();
		page.pageNo = 509;
		page.surah = new int[][] { { 47, 20 } };
		listPage.add(page);
		// page 510
		page = new Page();
		page.pageNo = 510;
		page.surah = new int[][] { { 47, 30 } };
		listPage.add(page);
		// page 511
		page = new Page();
		page.pageNo = 511;
		page.surah = new int[][] { { 48, 1 } };
		listPage.add(page);
		// page 512
		page = new Page();
		page.pageNo = 512;
		page.surah = new int[][] { { 48, 10 } };
		listPage.add(page);
		// page 513
		page = new Page();
		page.pageNo = 513;
		page.surah = new int[][] { { 48, 16 } };
		listPage.add(page);
		// page 514
		page = new Page();
		page.pageNo = 514;
		page.surah = new int[][] { { 48, 24 } };
		listPage.add(page);
		// page 515
		page = new Page();
		page.pageNo = 515;
		page.surah = new int[][] { { 48, 29 } };
		listPage.add(page);
		// page 516
		page = new Page();
		page.pageNo = 516;
		page.surah = new int[][] { { 49, 5 } };
		listPage.add(page);
		// page 517
		page = new Page();
		page.pageNo = 517;
		page.surah = new int[][] { { 49, 12 } };
		listPage.add(page);
		// page 518
		page = new Page();
		page.pageNo = 518;
		// Trace getSurahFromMultiPage(517) with totalPage 1. lastPage is 518, so the seed is 49
		// from page 517, and page 518 adds 50, giving [49, 50].
		page.surah = new int[][] { { 50, 1 } };
		listPage.add(page);
		// page 519
		page = new Page();
		page.pageNo = 519;
		page.surah = new int[][] { { 50, 15 } };
		listPage.add(page);
		// page 520
		page = new Page();
		page.pageNo = 520;
		page.surah = new int[][] { { 50, 36 } };
		listPage.add(page);
		// page 521
		page = new Page();
		page.pageNo = 521;
		page.surah = new int[][] { { 51, 7 } };
		listPage.add(page);
		// page 522
		page = new Page();
		page.pageNo = 522;
		page.surah = new int[][] { { 51, 31 } };
		listPage.add(page);
		// page 523
		page = new Page();
		page.pageNo = 523;
		page.surah = new int[][] { { 51, 52 } };
		listPage.add(page);
		// page 524
		page = new Page();
		page.pageNo = 524;
		page.surah = new int[][] { { 52, 15 } };
		listPage.add(page);
		// page 525
		page = new Page();
		page.pageNo = 525;
		page.surah = new int[][] { { 52, 32 } };
		listPage.add(page);
		// page 526
		page = new Page();
		page.pageNo = 526;
		page.surah = new int[][] { { 53, 1 } };
		listPage.add(page);
		// page 527
		page = new Page();
		page.pageNo = 527;
		page.surah = new int[][] { { 53, 27 } };
		listPage.add(page);
		// page 528
		page = new Page();
		page.pageNo = 528;
		page.surah = new int[][] { { 53, 45 } };
		listPage.add(page);
		// page 529
		page = new Page();
		page.pageNo = 529;
		page.surah = new int[][] { { 54, 7 } };
		listPage.add(page);
		// page 530
		page = new Page();
		page.pageNo = 530;
		page.surah = new int[][] { { 54, 28 } };
		listPage.add(page);
		// page 531
		page = new Page();
		page.pageNo = 531;
		page.surah = new int[][] { { 54, 50 } };
		listPage.add(page);
		// page 532
		page = new Page();
		page.pageNo = 532;
		page.surah = new int[][] { { 55, 17 } };
		listPage.add(page);
		// page 533
		page = new Page();
		page.pageNo = 533;
		page.surah = new int[][] { { 55, 41 } };
		listPage.add(page);
		// page 534
		page = new Page();
		page.pageNo = 534;
		page.surah = new int[][] { { 55, 68 } };
		listPage.add(page);
		// page 535
		page = new Page();
		page.pageNo = 535;
		page.surah = new int[][] { { 56, 17 } };
		listPage.add(page);
		// page 536
		page = new Page();
		page.pageNo = 536;
		page.surah = new int[][] { { 56, 51 } };
		listPage.add(page);
		// page 537
		page = new Page();
		page.pageNo = 537;
		page.surah = new int[][] { { 56, 77 } };
		listPage.add(page);
		// page 538
		page = new Page();
		page.pageNo = 538;
		page.surah = new int[][] { { 57, 4 } };
		listPage.add(page);
		// page 539
		page = new Page();
		page.pageNo = 539;
		page.surah = new int[][] { { 57, 12 } };
		listPage.add(page);
		// page 540
		page = new Page();
		page.pageNo = 540;
		page.surah = new int[][] { { 57, 19 } };
		listPage.add(page);
		// page 541
		page = new Page();
		page.pageNo = 541;
		page.surah = new int[][] { { 57, 25 } };
		listPage.add(page);
		// page 542
		page = new Page();
		page.pageNo = 542;
		page.surah = new int[][] { { 58, 1 } };
		listPage.add(page);
		// page 543
		page = new Page();
		page.pageNo = 543;
		page.surah = new int[][] { { 58, 7 } };
		listPage.add(page);
		// page 544
		page = new Page();
		page.pageNo = 544;
		page.surah = new int[][] { { 58, 12 } };
		listPage.add(page);
		// page 545
		page = new Page();
		page.pageNo = 545;
		page.surah = new int[][] { { 58, 22 } };
		listPage.add(page);
		// page 546
		page = new Page();
		page.pageNo = 546;
		page.surah = new int[][] { { 59, 4 } };
		listPage.add(page);
		// page 547
		page = new Page();
		page.pageNo = 547;
		page.surah = new int[][] { { 59, 10 } };
		listPage.add(page);
		// page 548
		page = new Page();
		page.pageNo = 548;
		page.surah = new int[][] { { 59, 17 } };
		listPage.add(page);
		// page 549
		page = new Page();
		page.pageNo = 549;
		page.surah = new int[][] { { 60, 1 } };
		listPage.add(page);
		// page 550
		page = new Page();
		page.pageNo = 550;
		page.surah = new int[][] { { 60, 6 } };
		listPage.add(page);
		// page 551
		page = new Page();
		page.pageNo = 551;
		page.surah = new int[][] { { 60, 12 } };
		listPage.add(page);
		// page 552
		page = new Page();
		page.pageNo = 552;
		page.surah = new int[][] { { 61, 6 } };
		listPage.add(page);
		// page 553
		page = new Page();
		page.pageNo = 553;
		page.surah = new int[][] { { 62, 1 } };
		listPage.add(page);
		// page 554
		page = new Page();
		page.pageNo = 554;
		page.surah = new int[][] { { 62, 9 } };
		listPage.add(page);
		// page 555
		page = new Page();
		page.pageNo = 555;
		page.surah = new int[][] { { 63, 5 } };
		listPage.add(page);
		// page 556
		page = new Page();
		page.pageNo = 556;
		page.surah = new int[][] { { 64, 1 } };
		listPage.add(page);
		// page 557
		page = new Page();
		page.pageNo = 557;
		page.surah = new int[][] { { 64, 10 } };
		listPage.add(page);
		// page 558
		page = new Page();
		page.pageNo = 558;
		page.surah = new int[][] { { 65, 1 } };
		listPage.add(page);
		// page 559
		page = new Page();
		page.pageNo = 559;
		page.surah = new int[][] { { 65, 6 } };
		listPage.add(page);
		// page 560
		page = new Page();
		page.pageNo = 560;
		page.surah = new int[][] { { 66, 1 } };
		listPage.add(page);
		// page 561
		page = new Page();
		page.pageNo = 561;
		// getPage(66, 10) passes this row (8 is neither greater than nor equal to 10). It then
		// returns this page when page 562's row (67,1) shows a higher surah at j == 0.
		page.surah = new int[][] { { 66, 8 } };
		listPage.add(page);
		// page 562
		page = new Page();
		page.pageNo = 562;
		page.surah = new int[][] { { 67, 1 } };
		listPage.add(page);
		// page 563
		page = new Page();
		page.pageNo = 563;
		page.surah = new int[][] { { 67, 13 } };
		listPage.add(page);
		// page 564
		page = new Page();
		page.pageNo = 564;
		page.surah = new int[][] { { 67, 27 } };
		listPage.add(page);
		// page 565
		page = new Page();
		page.pageNo = 565;
		page.surah = new int[][] { { 68, 16 } };
		listPage.add(page);
		// page 566
		page = new Page();
		page.pageNo = 566;
		page.surah = new int[][] { { 68, 43 } };
		listPage.add(page);
		// page 567
		page = new Page();
		page.pageNo = 567;
		page.surah = new int[][] { { 69, 9 } };
		listPage.add(page);
		// page 568
		page = new Page();
		page.pageNo = 568;
		page.surah = new int[][] { { 69, 35 } };
		listPage.add(page);
		// page 569
		page = new Page();
		page.pageNo = 569;
		page.surah = new int[][] { { 70, 11 } };
		listPage.add(page);
		// page 570
		page = new Page();
		page.pageNo = 570;
		page.surah = new int[][] { { 70, 40 } };
		listPage.add(page);
		// page 571
		page = new Page();
		page.pageNo = 571;
		page.surah = new int[][] { { 71, 11 } };
		listPage.add(page);
		// page 572
		page = new Page();
		page.pageNo = 572;
		page.surah = new int[][] { { 72, 1 } };
		listPage.add(page);
		// page 573
		page = new Page();
		page.pageNo = 573;
		page.surah = new int[][] { { 72, 14 } };
		listPage.add(page);
		// page 574
		page = new Page();
		page.pageNo = 574;
		page.surah = new int[][] { { 73, 1 } };
		listPage.add(page);
		// page 575
		page = new Page();
		page.pageNo = 575;
		page.surah = new int[][] { { 73, 20 } };
		listPage.add(page);
		// page 576
		page = new Page();
		page.pageNo = 576;
		page.surah = new int[][] { { 74, 18 } };
		listPage.add(page);
		// page 577
		page = new Page();
		page.pageNo = 577;
		page.surah = new int[][] { { 74, 48 } };
		listPage.add(page);
		// page 578
		page = new Page();
		page.pageNo = 578;
		page.surah = new int[][] { { 75, 20 } };
		listPage.add(page);
		// page 579
		page = new Page();
		page.pageNo = 579;
		page.surah = new int[][] { { 76, 6 } };
		listPage.add(page);
		// page 580
		page = new Page();
		page.pageNo = 580;
		page.surah = new int[][] { { 76, 26 } };
		listPage.add(page);
		// page 581
		page = new Page();
		page.pageNo = 581;
		page.surah = new int[][] { { 77, 20 } };
		listPage.add(page);
		// page 582
		page = new Page();
		page.pageNo = 582;
		page.surah = new int[][] { { 78, 1 } };
		listPage.add(page);
		// page 583
		page = new Page();
		page.pageNo = 583;
		page.surah = new int[][] { { 78, 31 } };
		listPage.add(page);
		// page 584
		page = new Page();
		page.pageNo = 584;
		page.surah = new int[][] { { 79, 16 } };
		listPage.add(page);
		// page 585
		page = new Page();
		page.pageNo = 585;
		// Single-row page whose surah also starts at ayyah 1. getPage(80, 1) is an exact match,
		// and getPage(79, 40) returns page 584 through the next surah's row.
		page.surah = new int[][] { { 80, 1 } };
		listPage.add(page);
		// page 586
		page = new Page();
		page.pageNo = 586;
		page.surah = new int[][] { { 81, 1 } };
		listPage.add(page);
		// page 587
		page = new Page();
		page.pageNo = 587;
		page.surah = new int[][] { { 82, 1 } };
		listPage.add(page);
		// page 588
		page = new Page();
		page.pageNo = 588;
		page.surah = new int[][] { { 83, 7 } };
		listPage.add(page);
		// page 589
		page = new Page();
		page.pageNo = 589;
		// First page with two rows. Trace getPage(83, 40): at j == 0, 35 > 40 and 35 == 40 are
		// both false. At j == 1, row (84,1) has a higher surah, surahFound is true and j > 0, so
		// this page 589 is returned. getPage(84, 5) instead returns 589 later, as pagePrev when
		// page 590's row (85,1) is seen.
		page.surah = new int[][] { { 83, 35 }, { 84, 1 } };
		listPage.add(page);
		// page 590
		page = new Page();
		page.pageNo = 590;
		// getSurahFromMultiPage(589) with totalPage 1 scans pages 589 and 590. The seed is 83,
		// page 589's second row adds 84 and this row adds 85, giving [83, 84, 85].
		page.surah = new int[][] { { 85, 1 } };
		listPage.add(page);
		// page 591
		page = new Page();
		page.pageNo = 591;
		page.surah = new int[][] { { 86, 1 } };
		listPage.add(page);
		// page 592
		page = new Page();
		page.pageNo = 592;
		// Trace getPage(87, 3). Page 591's row (86,1) has a lower surah and is passed. Here j ==
		// 0, pagePrev is page 591 and 16 > 3, so page 591 is returned. A surah number that appears
		// in no row of the scanned pages never reaches getSurahFromMultiPage's result, so scanning
		// page 591 alone yields only [86].
		page.surah = new int[][] { { 87, 16 }, { 88, 1 } };
		listPage.add(page);
		// page 593
		page = new Page();
		page.pageNo = 593;
		page.surah = new int[][] { { 89, 1 } };
		listPage.add(page);
		// page 594
		page = new Page();
		page.pageNo = 594;
		// getPage(90, 1) matches the second row exactly, since the j == 0 guard applies only to
		// row 0. getPage(89, 30) is resolved at row (90,1) by the j > 0 higher-surah branch and
		// returns this page.
		page.surah = new int[][] { { 89, 24 }, { 90, 1 } };
		listPage.add(page);
		// page 595
		page = new Page();
		page.pageNo = 595;
		page.surah = new int[][] { { 91, 1 } };
		listPage.add(page);
		// page 596
		page = new Page();
		page.pageNo = 596;
		// Three rows. getPage(93, 5) matches surah 93 at j == 1 without an ayyah match, then row
		// (94,1) at j == 2 has a higher surah, returning this page. getPage(94, 3) matches only at
		// j == 2 and is resolved on page 597, whose row 0 returns this page as pagePrev.
		page.surah = new int[][] { { 92, 15 }, { 93, 1 }, { 94, 1 } };
		listPage.add(page);
		// page 597
		page = new Page();
		page.pageNo = 597;
		// Both rows start at ayyah 1. getPage(95, 1) ends at j == 0 on the exact match, because 1
		// > 1 is false, and getPage(96, 1) ends at j == 1 the same way.
		page.surah = new int[][] { { 95, 1 }, { 96, 1 } };
		listPage.add(page);
		// page 598
		page = new Page();
		page.pageNo = 598;
		page.surah = new int[][] { { 97, 1 } };
		listPage.add(page);
		// page 599
		page = new Page();
		page.pageNo = 599;
		// getPage(98, 2) takes the j == 0 branch here, because 8 > 2, and returns page 598, whose
		// only row is (97,1).
		page.surah = new int[][] { { 98, 8 }, { 99, 1 } };
		listPage.add(page);
		// page 600
		page = new Page();
		page.pageNo = 600;
		// Trace getPage(100, 2). Page 599's rows (98,8) and (99,1) have lower surahs. Here row 0
		// (100,11) matches the surah with pagePrev set and 11 > 2, so page 599 is returned.
		page.surah = new int[][] { { 100, 11 }, { 101, 1 }, { 102, 1 } };
		listPage.add(page);
		// page 601
		page = new Page();
		page.pageNo = 601;
		// A page whose rows all begin at ayyah 1. For example, getPage(104, 7) matches surah 104
		// at j == 1 and is settled at j == 2 by the higher surah 105, returning this page.
		page.surah = new int[][] { { 103, 1 }, { 104, 1 }, { 105, 1 } };
		listPage.add(page);
		// page 602
		page = new Page();
		page.pageNo = 602;
		// getSurahFromMultiPage(602) with totalPage 1 scans pages 602 and 603. It seeds 106 and
		// then adds 107, 108, 109, 110, 111 in row order.
		page.surah = new int[][] { { 106, 1 }, { 107, 1 }, { 108, 1 } };
		listPage.add(page);
		// page 603
		page = new Page();
		page.pageNo = 603;
		// getPage(111, 4) matches surah 111 only at the last row of this page without an ayyah
		// match. Page 604's row 0 (112,1) then returns this page as pagePrev.
		page.surah = new int[][] { { 109, 1 }, { 110, 1 }, { 111, 1 } };
		listPage.add(page);
		// page 604
		page = new Page();
		// The last entry makes listPage.size() 604, which getSurahFromMultiPage uses as its
		// highest page number.
		page.pageNo = 604;
		// Last rows in the table. A target with surah 114 and ayyah above 1, or with any surah
		// above 114, matches nothing and meets no higher-surah row. The loop ends with found still
		// false, and the fallback below returns this page 604.
		page.surah = new int[][] { { 112, 1 }, { 113, 1 }, { 114, 1 } };
		listPage.add(page);
	}

	/**
	 * Returns the Page for a surah and ayyah by scanning listPage in page order and each page's
	 * rows in row order, stopping at the first row that settles the target. It settles in three
	 * ways: an exact pair match returns that page; a first row of the same surah that starts past
	 * the ayyah returns the previous page; a row with a higher surah returns either the current
	 * page or the previous one. When none of these fires, the last page scanned is returned, so
	 * the result is never null while listPage is non-empty. Only the previous page is remembered,
	 * so correctness depends on the table's ascending order.
	 */
	public static Page getPage(int surah, int ayyah) {
		// Logged on every call, before any lookup, through the app's own Log helper with a fixed
		// tag and the requested pair.
		Log.w("aaaaaaaaaaaa", "FINDING PAGE FOR " + surah + "  :  " + ayyah);
		// Stays null until a branch picks a page. It can also be set to null when the higher-surah
		// branch fires on page 1, where pagePrev is still null; the fallback after the loop covers
		// both cases.
		Page pageResult = null;
		// Declared outside the loop so the fallback can return whatever page was scanned last.
		// When no branch stops early, that is page 604.
		Page page = null;
		// The page scanned just before the current one; null only while page 1 is being scanned.
		// Both "previous page" branches return it.
		Page pagePrev = null;
		// Tested in both loop conditions, so setting it stops the remaining rows of the current
		// page and all later pages at once.
		boolean found = false;
		// Set once any row with the target surah has been seen, on this page or an earlier one.
		// The higher-surah branch uses it with j > 0 to tell "the target surah started earlier on
		// this same page" from "the target lies on the previous page".
		boolean surahFound = false;
		// One pass in ascending page order. It ends on the first settling row, or after page 604
		// when nothing settles.
		for (int i = 0; i < listPage.size() && !found; i++) {
			// listPage.get(i) is page i + 1 because the static block adds pages in order starting
			// at index 0.
			page = listPage.get(i);
			// Rows are visited in stored order. That matters because the "previous page" test only
			// applies at j == 0, and because later rows carry higher surah numbers than earlier
			// ones.
			for (int j = 0; j < page.surah.length && !found; j++) {
				// Rows with a lower surah than the target fall through both branches and are
				// passed over, which is how the scan moves past earlier surahs.
				if (page.surah[j][0] == surah) {
					// Never reset, so once the target surah has been seen on one page, a
					// higher-surah row on a later page still counts as having seen it.
					surahFound = true;
					// The first row of this page is already past the target within the same surah,
					// so the target must sit on an earlier page. The scan takes pagePrev without
					// re-reading its rows; every earlier row has already been passed without
					// settling. Excluding page 1 via the null check leaves an exact match as that
					// page's only way to settle here.
					if (j == 0 && pagePrev != null
							&& page.surah[0][1] > ayyah) {
						// Settles the search; the outer loop ends without assigning pagePrev from
						// this page.
						found = true;
						pageResult = pagePrev;
					} else {
						// Exact row match, at any row index. For a row with j > 0 this fires only
						// for ayyah 1, the only ayyah such rows hold in the table. For example,
						// getPage(84, 1) ends at page 589's second row.
						if (page.surah[j][1] == ayyah) {
							// Marks the exact-row-match case as settled, so both loops stop here.
							found = true;
							pageResult = page;
						} else if (page.surah[j][1] > ayyah
								&& page.surah[j][1] == ayyah) {
							pageResult = page;
							found = true;
						}
					}
				} else if (page.surah[j][0] > surah) {
					// The first row with a higher surah ends the search either way. With
					// surahFound true and j > 0, an earlier row of this same page belongs to the
					// target surah, so this page holds the target, as getPage(83, 40) shows on
					// page 589. At j == 0, the target surah ended on an earlier page and pagePrev
					// is returned. When surahFound is false, that is also pagePrev, which is null
					// on page 1.
					if (surahFound && j > 0)
						pageResult = page;
					else
						pageResult = pagePrev;
					// Set in both higher-surah cases, so no row after the first higher-surah row
					// is ever examined.
					found = true;
				}
			}

			// Runs after every row of the page is checked, including when found was just set, so
			// the value seen by the next iteration is always the page just scanned.
			pagePrev = page;
		}
		// fall back to the last page checked when nothing matched
		if(pageResult == null)
			pageResult = page;
		// A Page object taken from listPage itself, so a caller changing its fields changes the
		// shared table.
		return pageResult;
	}

	/**
	 * Takes a one-based page number and returns, in the order met, the surah numbers found in the
	 * rows of that page and the following pages, with consecutive repeats collapsed. The number of
	 * extra pages comes from QuranVariable's totalPage. A firstPage below 1 or above
	 * listPage.size() makes listPage.get throw IndexOutOfBoundsException, because the index used
	 * is firstPage - 1.
	 */
	public static ArrayList<Integer> getSurahFromMultiPage(int firstPage) {
		// A new list is built on each call, so callers can change it without affecting the table.
		ArrayList<Integer> result = new ArrayList<>();
		// The loop below is inclusive, so an unclamped run covers totalPage + 1 pages. For
		// example, firstPage 10 with totalPage 2 gives lastPage 12 and scans pages 10, 11 and 12.
		int lastPage = firstPage + QuranVariable.getInstance().totalPage;
		// Clamps the run at the last page. For example, firstPage 603 with totalPage 2 gives 605 >
		// 604, so lastPage becomes 604 and only pages 603 and 604 are scanned.
		if (QuranVariable.getInstance().totalPage + firstPage > listPage.size()) {
			// Page number 604, equal to the list size, so the final index read is 603.
			lastPage = listPage.size();
		} else if (firstPage == listPage.size()) {
			// Reached only when firstPage plus totalPage does not exceed the size while firstPage
			// already equals it, which needs totalPage of 0 or less. The scan is then limited to
			// the last page alone.
			lastPage = firstPage;
		}
		// Seeds the result with the first row of the first page, so the loop only has to add
		// changes. That same row is compared again on the first iteration and skipped as equal.
		int tempSurah = listPage.get(firstPage - 1).surah[0][0];
		// The result always holds at least this one element when the call does not throw.
		result.add(tempSurah);
		// i is a one-based page number, running from firstPage to lastPage inclusive. When
		// lastPage is below firstPage, only the seed is returned.
		for (int i = firstPage; i <= lastPage; i++) {
			// Converts the one-based page number to the list index, relying on page N sitting at
			// index N - 1.
			Page page = listPage.get(i - 1);
			// Every row is visited, not only row 0, so surahs that start mid-page on multi-row
			// pages such as 596 are included.
			for (int j = 0; j < page.surah.length; j++) {
				// Compares with the last number added rather than with the whole list. While rows
				// rise in surah order, that still gives each surah number once, in ascending
				// order. For example, pages 596 and 597 give 92, 93, 94, 95, 96.
				if (tempSurah != page.surah[j][0]) {
					tempSurah = page.surah[j][0];
					result.add(tempSurah);
				}
			}
		}
		// Holds only surah numbers that occur in some row of the scanned pages; a surah with no
		// row of its own in that range is not listed.
		return result;
	}
}
