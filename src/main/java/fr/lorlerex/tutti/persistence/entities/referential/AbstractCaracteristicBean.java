/*
 * Holds the common state of a referential characteristic. That state is made of free-text
 * descriptors, numeric formatting settings, range bounds, a list of qualitative values and a type
 * reference. Scalar fields are stored and returned exactly as given, with no validation. The
 * qualitative value list is created lazily by getQualitativeValue(). Every add, remove and
 * contains method goes through that getter, while the size and emptiness checks read the field
 * directly and so never allocate it.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Abstract implementation of {@link Caracteristic}.
 */
public abstract class AbstractCaracteristicBean extends TuttiReferentialEntityBean implements Caracteristic {

    /**
     * Fixed serialization stream version; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 4121409802975928883L;

    /**
     * Attribute {@link #unit} de l'entité.
     *
     */
    protected String unit;

    /**
     * Attribute {@link #category} de l'entité.
     *
     */
    protected String category;

    /**
     * Attribute {@link #parameterName} de l'entité.
     *
     */
    protected String parameterName;

    /**
     * Attribute {@link #methodName} de l'entité.
     *
     */
    protected String methodName;

    /**
     * Attribute {@link #matrixName} de l'entité.
     *
     */
    protected String matrixName;

    /**
     * Attribute {@link #fractionName} de l'entité.
     *
     */
    protected String fractionName;

    /**
     * Attribute {@link #maximumNumberDecimals} de l'entité.
     *
     */
    protected Integer maximumNumberDecimals;

    /**
     * Attribute {@link #precision} de l'entité.
     *
     */
    protected Float precision;

    /**
     * Attribute {@link #signifFiguresNumber} de l'entité.
     *
     */
    protected Integer signifFiguresNumber;

    /**
     * Attribute {@link #numericType} de l'entité.
     *
     */
    protected boolean numericType;

    /**
     * Attribute {@link #minValue} de l'entité.
     */
    protected Float minValue;

    /**
     * Attribute {@link #maxValue} de l'entité.
     */
    protected Float maxValue;

    /**
     * Attribute {@link #qualitativeValue} de l'entité.
     */
    protected List<CaracteristicQualitativeValue> qualitativeValue;

    /**
     * Attribute {@link #caracteristicType} de l'entité.
     */
    protected CaracteristicType caracteristicType;

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getParameterName() {
        return parameterName;
    }

    @Override
    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    @Override
    public String getMethodName() {
        return methodName;
    }

    @Override
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public String getMatrixName() {
        return matrixName;
    }

    @Override
    public void setMatrixName(String matrixName) {
        this.matrixName = matrixName;
    }

    @Override
    public String getFractionName() {
        return fractionName;
    }

    @Override
    public void setFractionName(String fractionName) {
        this.fractionName = fractionName;
    }

    @Override
    public Integer getMaximumNumberDecimals() {
        return maximumNumberDecimals;
    }

    /**
     * Not checked against precision or signifFiguresNumber; the three settings are independent and
     * each may be null.
     */
    @Override
    public void setMaximumNumberDecimals(Integer maximumNumberDecimals) {
        this.maximumNumberDecimals = maximumNumberDecimals;
    }

    @Override
    public Float getPrecision() {
        return precision;
    }

    @Override
    public void setPrecision(Float precision) {
        this.precision = precision;
    }

    @Override
    public Integer getSignifFiguresNumber() {
        return signifFiguresNumber;
    }

    @Override
    public void setSignifFiguresNumber(Integer signifFiguresNumber) {
        this.signifFiguresNumber = signifFiguresNumber;
    }

    /**
     * Primitive field, so a new bean reports false until it is set, and unlike the boxed numeric
     * fields it can never be null.
     */
    @Override
    public boolean isNumericType() {
        return numericType;
    }

    @Override
    public void setNumericType(boolean numericType) {
        this.numericType = numericType;
    }

    @Override
    public Float getMinValue() {
        return minValue;
    }

    /**
     * Stored without any comparison to maxValue; either bound may be null.
     */
    @Override
    public void setMinValue(Float minValue) {
        this.minValue = minValue;
    }

    @Override
    public Float getMaxValue() {
        return maxValue;
    }

    @Override
    public void setMaxValue(Float maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CaracteristicQualitativeValue getQualitativeValue(int index) {
        // Hands the raw field to the inherited getChild, so the list may still be null here
        // because this path skips the lazy getter.
        CaracteristicQualitativeValue o = getChild(qualitativeValue, index);
        return o;
    }

    @Override
    public boolean isQualitativeValueEmpty() {
        // Reads the field directly so an emptiness check never allocates the list; a list that was
        // never created and an empty list both count as empty.
        return qualitativeValue == null || qualitativeValue.isEmpty();
    }

    @Override
    public int sizeQualitativeValue() {
        // Returns 0 for a null field without creating the list, for example on a fresh bean.
        return qualitativeValue == null ? 0 : qualitativeValue.size();
    }

    @Override
    public void addQualitativeValue(CaracteristicQualitativeValue qualitativeValue) {
        // On a fresh bean the lazy getter first builds the LinkedList, then the element is
        // appended; duplicates are kept because a list does not reject them.
        getQualitativeValue().add(qualitativeValue);
    }

    @Override
    public void addAllQualitativeValue(Collection<CaracteristicQualitativeValue> qualitativeValue) {
        getQualitativeValue().addAll(qualitativeValue);
    }

    @Override
    public boolean removeQualitativeValue(CaracteristicQualitativeValue qualitativeValue) {
        // On a fresh bean this allocates an empty list and returns false; when several equal
        // elements exist, only the first is removed.
        boolean removed = getQualitativeValue().remove(qualitativeValue);
        return removed;
    }

    @Override
    public boolean removeAllQualitativeValue(Collection<CaracteristicQualitativeValue> qualitativeValue) {
        // Drops every element equal to any member of the argument and returns true only if the
        // list changed.
        boolean removed = getQualitativeValue().removeAll(qualitativeValue);
        return removed;
    }

    @Override
    public boolean containsQualitativeValue(CaracteristicQualitativeValue qualitativeValue) {
        // A null field is replaced by an empty list before the check, so the answer is false but
        // the list now exists.
        boolean contains = getQualitativeValue().contains(qualitativeValue);
        return contains;
    }

    @Override
    public boolean containsAllQualitativeValue(Collection<CaracteristicQualitativeValue> qualitativeValue) {
        // An empty argument collection gives true even when this list is empty.
        boolean contains = getQualitativeValue().containsAll(qualitativeValue);
        return contains;
    }

    @Override
    public List<CaracteristicQualitativeValue> getQualitativeValue() {
        // Built once on first access; the same instance is returned afterwards, so callers may add
        // to it directly.
        if (qualitativeValue == null) {
            qualitativeValue = new LinkedList<>();
        }
        return qualitativeValue;
    }

    @Override
    public void setQualitativeValue(List<CaracteristicQualitativeValue> qualitativeValue) {
        // Keeps the caller's list reference without copying, so changes made through either side
        // show in both. Passing null restores the lazy state, and the next getter call builds a
        // new empty list.
        this.qualitativeValue = qualitativeValue;
    }

    @Override
    public CaracteristicType getCaracteristicType() {
        return caracteristicType;
    }

    @Override
    public void setCaracteristicType(CaracteristicType caracteristicType) {
        this.caracteristicType = caracteristicType;
    }

} //AbstractCaracteristicBean
