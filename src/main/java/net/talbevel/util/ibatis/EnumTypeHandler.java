package net.talbevel.util.ibatis;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;
import java.sql.Types;

/**
 * 
 * iBatis 사용시 <br>
 * iBatis <b>SqlMap</b>에서 <b>Enum Type</b>(Java 1.5)을 처리하는데 사용합니다.<br>
 * 
 * <br>
 * 1. {@link EnumTypeHandler}를 상속받아, 사용할 <tt>Enum</tt>에 대한 Concrete<br>
 * <tt>TypeHandler</tt>를 구현합니다.<br>
 * <br>
 * 2. 1번에서 구현한 <tt>String</tt> 형의 값을 반환하는 메소드 <tt>toString()</tt>을 오버라이딩(Overriding)합니다.<br> 
 * <br>
 * 
 * 3. <tt>SqlMapConfig.xml</tt>을 사용할 경우, 설정내에 <sqlMapConfig> 엘리먼트내에 다음과 같이 등록합니다.<br>
 * <tt> &lt;typeHandler class="<span style="color:red">full.package.name.of.@TypeHandlerConcreteClass</span>" /&gt;</tt><br>
 * <span style="color:red">full.package.name.of.@TypeHandlerConcreteClass</span>는 1번에서 구현한 Concrete <tt>TypeHandler</tt> 클래스의 이름입니다.<br><br>
 * 
 * 4. 맵(Map) 형식으로 <tt>Enum</tt> 을 사용하할 경우, <tt>sqlMapClient</tt> 객체에 다음과 같이 등록합니다.<br>
 * <tt> sqlMapClient.getTypeHandlerFactory().register(Enum.class, <span style="color: red"> Concrete TypeHandler Class()</span>);</tt>
 * 
 * <span style="color: red"> Concrete TypeHandler Class()</span>는 1번에서 구현한 Concrete <tt>TypeHandler</tt> 인스턴스를 생성하여 발급합니다.<br>
 * 
 * <br>
 *  
 */
public abstract class EnumTypeHandler<E extends Enum> implements TypeHandlerCallback {
    /**
     * The constant's toString() text is stored, and the same text is matched on read. Overriding
     * toString() in the enum therefore changes both sides. Null is written as a VARCHAR null.
     */
    public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {
        if (parameter == null) {
            setter.setNull(Types.VARCHAR);
        } else {
            @SuppressWarnings("unchecked")
            E enumValue = (E) parameter;
            setter.setString(enumValue.toString());
        }
    }

    /**
     * Column text is compared with toString(), not name(). SQL NULL gives null. Text matching no
     * constant throws UnsupportedOperationException instead of returning null.
     */
    public E getResult(ResultGetter getter) throws SQLException {
        // wasNull()은 컬럼 값을 읽은 뒤에만 의미가 있다.
        String value = getter.getString();
        if (getter.wasNull()) {
            return null;
        }
        // This is a linear scan in getEnums() order. If two constants share a toString() value,
        // the first one wins.
        for (E enumValue : getEnums()) {
            if (enumValue.toString().equals(value)) {
                return enumValue;
            }
        }
        throw new UnsupportedOperationException("enum에 정의되어 있지 않은 값이 반환되었습니다.");
    }

    /**
     * 사용할 {@link Enum} 오브젝트의 values()를 반환하는 메소드를 구현합니다~ <br>
     * 예) 사용 enum 타입이 EnumExample이면<br>
     * return EnumExample.values(); 이런식으루~<br> 
     *
     * @return 사용할 {@link Enum} 오브젝트의 values()
     */
    protected abstract E[] getEnums();

    /**
     * 
     * <tt>String</tt> 형의 값을 <tt>Enum</tt> 객체로 변환합니다.<br> 
     *
     * @param value 변환할 <tt>String</tt> 형의 값
     * @return 대응하는 <tt>Enum</tt> 객체, 일치하는 것이 없을 경우 <tt>null</tt>
     */
    public E valueOf(String value) {
        // Unlike getResult, an unmatched value returns null here instead of throwing.
        if (value == null) {
            return null;
        }
        for (E enumValue : getEnums()) {
            if (enumValue.toString().equals(value)) {
                return enumValue;
            }
        }
        return null;
    }

}
