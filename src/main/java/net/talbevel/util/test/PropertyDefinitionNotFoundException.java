package net.talbevel.util.test;

/**
 * 
 * 지정된 프로퍼티 정의가 존재하지 않을 경우 발생하는 예외<br>
 * <br> 
 */
public class PropertyDefinitionNotFoundException extends Exception {
	
	/**
	 * 메시지를 셋팅할 수 있는 생성자<br> 
	 *
	 * @param msg 메시지
	 */
	public PropertyDefinitionNotFoundException(String msg) {
		// This is a checked exception, so callers of loadContext() must catch or declare it.
		super(msg);
	}
}
