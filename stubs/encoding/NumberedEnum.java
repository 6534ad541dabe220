// Stand-in for protobuf-lite's Internal.EnumLite: an enum constant with a fixed wire number.
package encoding;

public interface NumberedEnum {
    int getNumber();
}
