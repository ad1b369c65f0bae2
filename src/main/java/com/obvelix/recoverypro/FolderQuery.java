package com.obvelix.recoverypro;

/**
 * Table name, filter and sort order for a query.
 */
public final class FolderQuery {

String tableName;
String baseFilter;
String orderBy;
final MainActivity owner;

public FolderQuery(MainActivity owner) {
	this.owner=owner;
	this.tableName = null;
	this.baseFilter = null;
	this.orderBy = null;
}

public final void setOrderBy (String s) {
	this.orderBy = s;
	// The sort order is also copied into a static field of MainActivity.
	MainActivity.selectedSourcePath = s;
}

}
