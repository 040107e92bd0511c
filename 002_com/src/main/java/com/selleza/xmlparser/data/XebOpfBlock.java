/*
 * A plain holder: each of the fourteen text fields and the integer file type has a getter that
 * returns the stored value and a setter that stores its argument as given, with no trimming,
 * parsing or checks. The constructor fixes the type code to TYPE_OPFBLOCK.
 */
package com.selleza.xmlparser.data;

/**
 * The Dublin Core metadata of an XEB OPF block (TYPE_OPFBLOCK). Text fields are null until
 * set; the file type is 1 unless dc:Type gives another number.
 */
public class XebOpfBlock extends XmlObject {

	private String title;
	private String creator;
	private String subject;
	private String description;
	private String publisher;
	private String contributor;
	/**
	 * The date stays the raw string it was set to; nothing here parses it or checks its form.
	 */
	private String date;
	private String format;
	private String identifier;
	private String source;
	private String language;
	private String relation;
	private String coverage;
	private String rights;
	/**
	 * setFileType accepts any int, zero and negative included, and replaces the default outright.
	 */
	private int fileType = 1;

	/**
	 * No argument can change the type code, so every instance reports the same one.
	 */
	public XebOpfBlock() {
		super(TYPE_OPFBLOCK);
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Setters accept null, which puts a field back to its unset state; an empty string is kept as
	 * a distinct value.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getContributor() {
		return contributor;
	}

	public void setContributor(String contributor) {
		this.contributor = contributor;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getCoverage() {
		return coverage;
	}

	public void setCoverage(String coverage) {
		this.coverage = coverage;
	}

	public String getRights() {
		return rights;
	}

	public void setRights(String rights) {
		this.rights = rights;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
}
