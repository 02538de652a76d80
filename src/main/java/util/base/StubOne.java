package util.base;

public abstract class StubOne {
}
