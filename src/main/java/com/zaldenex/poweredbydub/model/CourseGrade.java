package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * This class is the model object of a Course Grade.
 */
public class CourseGrade {
	/**
	 * Public key names, all lower case. The accessors use camel case instead, such as
	 * getAverageGrade and getCmId.
	 */
	public static final String GRADE = "grade";
	public static final String AVERAGEGRADE = "averagegrade";
	public static final String REQUIRESGRADING = "requiresgrading";
	public static final String NAME = "name";
	public static final String URL = "url";
	public static final String CMID = "cmid";

	// model variables
	private String grade;
	private String averagegrade;
	private String requiresgrading;
	private String name;
	private String url;
	/**
	 * Stays 0 when the "cmid" key is absent.
	 */
	private long cmid;

	/**
	 * @return the grade
	 */
	public String getGrade() {
		return grade;
	}

	/**
	 * @param grade
	 *            the grade to set
	 */
	public void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * @return the averageGrade
	 */
	public String getAverageGrade() {
		return averagegrade;
	}

	/**
	 * @param averageGrade
	 *            the averageGrade to set
	 */
	public void setAverageGrade(String averageGrade) {
		this.averagegrade = averageGrade;
	}

	/**
	 * @return the requireGrading
	 */
	public String getRequireGrading() {
		return requiresgrading;
	}

	/**
	 * @param requireGrading
	 *            the requireGrading to set
	 */
	public void setRequireGrading(String requireGrading) {
		this.requiresgrading = requireGrading;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the cmId
	 */
	public long getCmId() {
		return cmid;
	}

	/**
	 * @param cmId
	 *            the cmId to set
	 */
	public void setCmId(long cmId) {
		this.cmid = cmId;
	}

	// end getters/setters

	/**
	 * @param json
	 *            string representation of the object
	 * @return {@link CourseGrade} object representation of the JSON string argument.
	 */
	public static CourseGrade fromJson(final String json) {
		return CourseGrade.fromJsonParser(new Json(json));
	}

	/**
	 * @param parser
	 * @return {@link CourseGrade} object representation of the parsed JSON object.
	 */
	public static CourseGrade fromJsonParser(final Json parser) {

		final CourseGrade grade = new CourseGrade();

		final Enumeration objEnum = parser.objectElements();

		String key;
		while (objEnum.hasMoreElements()) {
			key = parser.getKey();

			if (GRADE.equals(key)) {
				// A null grade is stored as "N/A", so once the key is present getGrade is
				// non-null. If the key is absent, grade stays null.
				final String gradeVal = parser.getStringValue();
				grade.setGrade((gradeVal != null) ? gradeVal : "N/A");
			} else if (AVERAGEGRADE.equals(key)) {
				final String averagegrade = parser.getStringValue();
				// A null average is skipped rather than stored, so averagegrade keeps its previous
				// value.
				if (averagegrade != null)
					grade.setAverageGrade(averagegrade);
			} else if (REQUIRESGRADING.equals(key)) {
				grade.setRequireGrading(parser.getStringValue());
			} else if (NAME.equals(key)) {
				grade.setName(parser.getStringValue());
			} else if (URL.equals(key)) {
				grade.setUrl(parser.getStringValue());
			} else if (CMID.equals(key)) {
				// Read as a long, so values beyond the int range are kept.
				grade.setCmId(parser.getLongValue());
			}
		}

		return grade;
	}
}
