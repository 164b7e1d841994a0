package laser.regularexpression.util;

/**
 * This enumeration provides symbols to identify
 * the regular operations in a regular expression tree:
 * {@code CONCAT} for concatenation,
 * {@code EMPTY} for the empty language,
 * {@code EPSILON} for epsilon,
 * {@code LABEL} for labels,
 * {@code STAR} for Kleene star, and
 * {@code UNION} for union.
 */
public enum RegularOps {
    /**
     * The {@code CONCAT} symbol stands for concatenation.
     */
    CONCAT,
    /**
     * The {@code EMPTY} symbol stands for the empty language.
     */
    EMPTY,
    /**
     * The {@code EPSILON} symbol stands for epsilon.
     */
    EPSILON,
    /**
     * The {@code LABEL} symbol stands for labels.
     */
    LABEL,
    /**
     * The {@code STAR} symbol stands for Kleene star.
     */
    STAR,
    /**
     * The {@code UNION} symbol stands for union.
     */
    UNION
}
