package cn.lorvaria.andrlolbox.webinterface;

/**
 * Receives the result of a request parsed by NetAddress.
 */
public interface GetDataBackcall {

	void backcall(Object object);

	void errorBackcall(Object object);
}
