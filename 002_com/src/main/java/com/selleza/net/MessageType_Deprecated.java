/*
 * A deprecated set of failure categories for network, file, storage and parsing errors.
 * NetConnection uses plain int codes instead. Reordering the constants changes their ordinal()
 * values.
 */
package com.selleza.net;

@Deprecated
public enum MessageType_Deprecated{
	exception_ignore,
	
	url_malformed,
	
	network_unavailable, // 网络不可用
	network_connected_fail,
	network_unknown_host,
	network_time_out,
	http_client_exception,
	http_server_exception,
	http_redirection_exception,
	http_conn_io_exception,
	
	file_exist,
	file_data_exception,
	file_not_exist,
	file_io_exception,
	xeb_file_unavailable,
	file_not_found,
	query_no_task,
	query_has_task,
	no_response_data,
	sdcard_low_memory_warn,	// sd卡内存不足
	sdcard_unavailable, // sd卡不存在或者不可用
	parse_xml_exception,
	post_data_null,
	load_fail,
	query_fail,
	
	update_fail,

	download_magazine_fail,
}
